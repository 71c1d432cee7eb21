/*
 * Common reply of the server: every answer carries respCode ("000" = success, "006" = session
 * over, others = failure) and respDesc (the message to show). Replies with payload extend it and
 * add their fields at top level, named as in the server JSON. Serializable, since LoginUser (a
 * subclass) is persisted with Global.
 */
package com.annotation.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private String respCode;
    private String respDesc;

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }
}
