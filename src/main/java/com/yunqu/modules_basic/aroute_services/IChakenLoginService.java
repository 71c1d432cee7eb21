/*
 * ARouter service for the login data of the crypto module (registered at
 * /service/chaken_login_data).
 */
package com.yunqu.modules_basic.aroute_services;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IChakenLoginService extends IProvider {
}
