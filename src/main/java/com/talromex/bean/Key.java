/*
 * A key of a voice menu: id, parent id, key pressed, name and value.
 */
package com.talromex.bean;

import java.io.Serializable;

public class Key implements Serializable {
    private String id;
    private String pid;
    private String key;
    private String name;
    private String value;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
