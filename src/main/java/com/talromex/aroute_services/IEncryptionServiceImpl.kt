/*
 * Implementation of the encryption service registered with ARouter under a route path. Both init
 * and onEncryptionChanged have empty bodies, so the notifications have no effect.
 */
package com.talromex.aroute_services

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.yunqu.modules_basic.aroute_services.IEncryptionService

@Route(path = "/app/chaken_operate")
class IEncryptionServiceImpl : IEncryptionService {
    override fun init(context: Context?) {
    }

    override fun onEncryptionChanged(context: Context?, isEncrypted: Boolean) {

    }
}
