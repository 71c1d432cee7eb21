/*
 * A participant picked for a meeting: id, name, phone, mobile phone, avatar and user type. The add
 * tile of the participant grid is a ContactsInfo with onclick set.
 */
package com.talromex.entity;

import java.io.Serializable;

/**
 * Serializable, so a whole participant object can go through Java serialization. Each of the three
 * constructors fills a different set of fields and leaves the rest at their defaults (null
 * strings, userType 0, onclick false).
 */
public class ContactsInfo implements Serializable {
    private String contactsId;
    private String contactsName;
    private String contactsPhone;
    private String contactMoblePhone;
    private String picString;
    private int userType;
    /**
     * Only the single-argument constructor can set this, and there is no setter. So an object made
     * by the other two constructors is always false here and can never become the add tile later.
     */
    private boolean onclick;

    public String getContactsId() {
        return contactsId;
    }

    /**
     * contactsId and userType are the only fields with setters. The name, phones and avatar stay
     * as the constructor set them.
     */
    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getContactMoblePhone() {
        return contactMoblePhone;
    }

    public String getPicString() {
        return picString;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isOnclick() {
        return onclick;
    }

    public ContactsInfo(boolean onclick) {
        this.onclick = onclick;
    }

    /**
     * Leaves contactsId, mobile phone and avatar null, userType 0 and onclick false. The row
     * counts as a participant but carries only a name and a phone.
     */
    public ContactsInfo(String contactsName, String contactsPhone) {
        this.contactsName = contactsName;
        this.contactsPhone = contactsPhone;
    }

    public ContactsInfo(String contactsId, String contactsName, String contactsPhone, String contactMoblePhone, String picString, int userType) {
        this.contactsId = contactsId;
        this.contactsName = contactsName;
        this.contactsPhone = contactsPhone;
        this.contactMoblePhone = contactMoblePhone;
        this.picString = picString;
        this.userType = userType;
    }
}
