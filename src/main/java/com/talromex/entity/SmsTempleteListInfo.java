/*
 * An SMS template of the call card: content, scene, time, audit status and whether it is the valid
 * one.
 */
package com.talromex.entity;

public class SmsTempleteListInfo {
    private String content;
    private String scenedesc;
    private String addTime;
    private int status;
    private int validation;

    public String getContent() {
        return content;
    }

    public String getScenedesc() {
        return scenedesc;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getStatus() {
        return status;
    }

    public int getValidation() {
        return validation;
    }
}
