/*
 * Parameters of one page of the calls of a phone number.
 */
package com.annotation.requestparams;

import com.annotation.base.BaseRequestBean;

public class RequestPhoneAllCallList extends BaseRequestBean {
    private String phone;
    private int pageNum;
    private int pageSize;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getCommand() {
        return command;
    }

    @Override
    public void setCommand(String command) {
        this.command = command;
    }
}
