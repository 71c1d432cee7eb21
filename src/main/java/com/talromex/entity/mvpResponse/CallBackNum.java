/*
 * A single public phone field, null until assigned; no format is checked.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class CallBackNum extends BaseBean {
    // 回拨号码
    public String phone;
}
