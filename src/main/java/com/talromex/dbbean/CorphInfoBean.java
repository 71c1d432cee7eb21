/*
 * Carries one contact's record: identity, names, several phone numbers with matching class
 * strings, extension, department, enterprise, position, card status, ordering and a selection
 * flag. The 24-argument constructor fills most fields. entName, companyName, mobilePhone3,
 * userPic, firstChar and Checked are set only through setters or direct field access. The class is
 * Serializable with a fixed serialVersionUID, so instances serialized earlier still deserialize
 * after compatible field changes.
 */
package com.talromex.dbbean;

import java.io.Serializable;

public class CorphInfoBean implements Serializable {
    /**
     * Set explicitly so the version id does not shift when members are added or reordered;
     * changing this value makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -6238971151940288768L;
    private Long id;
    /**
     * nameJianpin, userId, firstChar and Checked are public, so callers can write them directly as
     * well as through their setters.
     */
    public String nameJianpin;
    public String userId;
    public String firstChar;
    /**
     * getChecked, isChecked and setChecked all use this capitalized field, and it is serialized
     * with the rest of the object, so a selection state travels with a serialized copy.
     */
    public boolean Checked;
    String deptCode;
    String entId;
    private String entName;
    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    String localUserId;
    private String userName;
    private int userType;
    private String mobilePhone;
    private String mobilePhone2;
    private String mobilePhone3;
    private String companyName;



    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    String userPic;
    /**
     * For objects made with the no-arg constructor this starts at -1 instead of Java's default 0;
     * the full constructor overwrites it with its sex argument.
     */
    int sex = -1;
    String officePhone;
    String extNo;
    String deptName;
    String email;
    String position;
    int cardStatus;
    String order;
    String mobileClass;

    public String getMobileClass() {
        return mobileClass;
    }

    public void setMobileClass(String mobileClass) {
        this.mobileClass = mobileClass;
    }

    public String getMobile2Class() {
        return mobile2Class;
    }

    public void setMobile2Class(String mobile2Class) {
        this.mobile2Class = mobile2Class;
    }

    public String getOfficePhoneClass() {
        return officePhoneClass;
    }

    public void setOfficePhoneClass(String officePhoneClass) {
        this.officePhoneClass = officePhoneClass;
    }

    public String getExtClass() {
        return extClass;
    }

    public void setExtClass(String extClass) {
        this.extClass = extClass;
    }

    public String getMobilePhone3() {
        return mobilePhone3;
    }

    public void setMobilePhone3(String mobilePhone3) {
        this.mobilePhone3 = mobilePhone3;
    }

    String mobile2Class;
    String officePhoneClass;
    String extClass;
    /**
     * Many adjacent String parameters mean a swap still compiles, for example officePhone passed
     * where extNo is expected; keep the exact order, with mobileClass right after order and
     * nameJianpin right after extClass.
     */
    public CorphInfoBean(Long id, String userId, String userName, int userType, String mobilePhone,
                         String mobilePhone2, String order, String mobileClass,
                         String mobile2Class, String officePhoneClass, String extClass,String nameJianpin,
                         String officePhone,String extNo,String position,
                         String deptCode,String email, String entId,String localUserId,
                         int cardStatus,String deptName,
                         int sex, int userLevel, long userOrder) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
        this.mobilePhone = mobilePhone;
        this.mobilePhone2 = mobilePhone2;
        this.order=order;

        this.mobileClass=mobileClass;
        this.mobile2Class=mobile2Class;
        this.officePhoneClass=officePhoneClass;
        this.extClass=extClass;

        this.nameJianpin=nameJianpin;
        this.officePhone=officePhone;
        this.extNo=extNo;
        this.position=position;

        this.deptCode=deptCode;
        this.email=email;
        this.entId=entId;
        this.localUserId=localUserId;

        this.cardStatus=cardStatus;
        this.deptName=deptName;
        this.sex=sex;
        // userLevel and userOrder are declared further down, but they are ordinary fields, so
        // assigning them here works.
        this.userLevel=userLevel;
        this.userOrder=userOrder;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public long getUserOrder() {
        return userOrder;
    }

    public void setUserOrder(long userOrder) {
        this.userOrder = userOrder;
    }

    private int userLevel;
    private long userOrder;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Leaves every reference null and every number 0 except sex, which keeps its -1 initializer.
     */
    public CorphInfoBean() {
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    /**
     * Returns the same field as isChecked below.
     */
    public boolean getChecked() {
        return this.Checked;
    }



    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }


    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    public String getExtNo() {
        return extNo;
    }

    public void setExtNo(String extNo) {
        this.extNo = extNo;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public String getNameJianpin() {
        return nameJianpin;
    }

    public void setNameJianpin(String nameJianpin) {
        this.nameJianpin = nameJianpin;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOfficePhone() {
        return officePhone;
    }
    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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
    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
    public void setUserType(int userType) {
        this.userType = userType;
    }

}
