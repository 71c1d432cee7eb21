/*
 * Reply of checkExtNo: "success" when the extension number is free, else a message why not. Server
 * reply: respCode/respDesc from BaseBean, payload at top level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class CheckExtNoInfo extends BaseBean {
    public String status;
    public String message;
}
