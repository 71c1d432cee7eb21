/*
 * Mutable holder pairing a status string with an active flag. The status starts null and the flag
 * starts false, and each is set independently of the other.
 */
package com.talromex.event;

public class StatusHolder {
    private String status;
    private boolean active;


    public String getStatus() {
        return status;
    }

    public boolean isActive() {
        return active;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
