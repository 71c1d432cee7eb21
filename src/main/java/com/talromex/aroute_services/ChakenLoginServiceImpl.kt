/*
 * Login data service registered with ARouter under a route path; its init hook does nothing.
 */
package com.talromex.aroute_services

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.yunqu.modules_basic.aroute_services.IChakenLoginService

@Route(path = "/service/chaken_login_data")
class ChakenLoginServiceImpl: IChakenLoginService {
    override fun init(context: Context?) {
    }
}
