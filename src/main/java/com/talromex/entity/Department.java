/*
 * A department a member belongs to: name and code.
 */
package com.talromex.entity;

import java.io.Serializable;

public class Department implements Serializable {
    private String name;
    private String deptCode;

    public String getName() {
        return name;
    }

    public String getDeptCode() {
        return deptCode;
    }
}
