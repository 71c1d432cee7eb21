/*
 * Holds a frequent contact's record: user id, name, type, up to three mobile numbers, and the
 * local user and enterprise it belongs to. The nine-argument constructor sets every field,
 * including mobilePhone3. The no-arg constructor leaves the references null and userType at 0.
 */
package com.talromex.dbbean;

public class FrequentContact {
    /**
     * Boxed Long, so it can be null; the no-arg constructor leaves it null until setId is called.
     */
    private Long id;
    private String userId;
    private String userName;
    private int userType;
    private String mobilePhone;
    private String mobilePhone2;

    public String getMobilePhone3() {
        return mobilePhone3;
    }

    public void setMobilePhone3(String mobilePhone3) {
        this.mobilePhone3 = mobilePhone3;
    }

    /**
     * Declared after its accessors but an ordinary private field; the full constructor takes it as
     * its seventh argument, between mobilePhone2 and localUserId.
     */
    private String mobilePhone3;
    private String localUserId;
    private String entId;
    /**
     * Nine positional parameters, six of them adjacent Strings; swapping localUserId and entId,
     * for example, compiles without error, so keep the order.
     */
    public FrequentContact(Long id, String userId, String userName, int userType, String mobilePhone, String mobilePhone2, String mobilePhone3, String localUserId, String entId) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
        this.mobilePhone = mobilePhone;
        this.mobilePhone2 = mobilePhone2;
        this.mobilePhone3 = mobilePhone3;
        this.localUserId = localUserId;
        this.entId = entId;
    }

    public FrequentContact() {
    }
    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }
    public String getLocalUserId() {
        return localUserId;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public Long getId() {
        return id;
    }
    public String getMobilePhone() {
        return mobilePhone;
    }
    public String getMobilePhone2() {
        return mobilePhone2;
    }
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMobilePhone2(String mobilePhone2) {
        this.mobilePhone2 = mobilePhone2;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
