/*
 * Reply of getIntention: the command recognized in a spoken text (callOut, netMeeting, modifyPwd,
 * searchPerson) and its parameter. Server reply: respCode/respDesc from BaseBean, payload at top
 * level as the server names it.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class AsrIntent extends BaseBean {
    private String cmd;
    private String param;

    public String getCmd() {
        return cmd;
    }

    public String getParam() {
        return param;
    }
}
