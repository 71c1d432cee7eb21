/*
 * One node of a tree shown as an indented list: its id, its parent's id (0 or null at the top),
 * its text and whether its children are shown.
 */
package com.talromex.widget.treelist;

public class TreeListNode {

    private Object id;
    private Object pid;
    private String name;
    private boolean expand;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getParentId() {
        return pid;
    }

    public void setPid(Object pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
