/*
 * Looks up services registered with ARouter under a route path.
 */
package com.yunqu.modules_basic.router;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterManager {
    private static final RouterManager INSTANCE = new RouterManager();

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    /** The service registered under path (an IProvider), or null when none is. */
    public Object getService(String path) {
        return ARouter.getInstance().build(path).navigation();
    }
}
