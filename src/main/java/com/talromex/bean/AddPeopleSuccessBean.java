/*
 * The member just added (name and user id), handed to the extension setting screen.
 */
package com.talromex.bean;

import java.io.Serializable;

public class AddPeopleSuccessBean implements Serializable {
    private String name;
    private String userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
