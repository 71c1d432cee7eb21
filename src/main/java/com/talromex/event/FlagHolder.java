/*
 * Mutable holder for one boolean flag, false until set true.
 */
package com.talromex.event;

public class FlagHolder {

    boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
