/*
 * Mutable holder for a single code string, null until set.
 */
package com.talromex.event;

public class CodeHolder {
    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
