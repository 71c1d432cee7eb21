/*
 * ARouter service told when the crypto module connects or disconnects (registered at
 * /app/chaken_operate).
 */
package com.yunqu.modules_basic.aroute_services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IEncryptionService extends IProvider {
    void onEncryptionChanged(Context context, boolean isEncrypted);
}
