/*
 * Plain bean with four string fields and an int priority. Each field has a getter and a setter
 * that stores the value as given, with no validation or copying, and every string starts null.
 */
package com.talromex.event;

public class DeptInfo {
    private String title;
    private String subtitle;
    private String content;
    private String remark;
    /**
     * Starts at -1, so a priority never set reads as -1 rather than colliding with a stored 0.
     */
    private int priority = -1;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public int getPriority() {
        return priority;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
