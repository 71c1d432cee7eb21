/*
 * A contact of the phone's address book (name, up to three numbers) or a letter header row, with
 * index letter and selection.
 */
package com.talromex.bean;

public class PhoneContact {
    public String letter;
    public String userName;
    public String phoneNumber;
    public String phoneNumberTwo;
    public String phoneNumberThree;
    public boolean Checked;

    /** A letter header row. */
    public PhoneContact(String letter) {
        this.letter = letter;
    }

    public PhoneContact(String userName, String phoneNumber, String phoneNumberTwo, String phoneNumberThree) {
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.phoneNumberTwo = phoneNumberTwo;
        this.phoneNumberThree = phoneNumberThree;
    }
}
