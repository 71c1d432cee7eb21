/*
 * A member (person) of the enterprise as the server sends it: identity, phones, extension,
 * department, enterprise, card data, SIP account of the logged-in user, flags; plus list state
 * (checked, letter headers). Serializable: LoginUser keeps it and screens pass it in Intents.
 */
package com.talromex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Several groups of fields here have getters but no setters, and no constructor fills them, for
 * example the SIP fields, admin and hasCallList. The public fields can be read and written
 * directly, bypassing any accessor.
 */
public class CorphbInfo implements Serializable {
    private String userId;
    private String userName;
    /**
     * userType and type are separate ints. type is set only by the two-argument header constructor
     * and setType, and setting one never changes the other.
     */
    private int userType;
    private String mobilePhone;
    private String mobilePhone2;
    private String mobilePhone3;
    private String bindingPhone;
    private String officePhone;
    private String extNo;
    private String homePhone;
    private String pbxPhone;
    private String email;
    private String position;
    private String deptCode;
    private String deptName;
    private String entId;
    private String company;
    private String userPic;
    /**
     * cardStatus and sex are plain ints, so a member built without them reads 0. A 0 here cannot
     * tell "not sent" apart from a real 0.
     */
    private int cardStatus;
    private int sex;
    private String birthday;
    private String fax;
    private String postCode;
    private String webSite;
    /**
     * addr and weixin are public and also reached through getAddress/setAddress and getWx/setWx. A
     * write through the field and a write through the accessor change the same value.
     */
    public String addr;
    public String weixin;
    public String cardUrl;
    public String shareImage;
    private String nameJianpin;
    /**
     * firstChar and initial are separate letter fields. The one-argument constructor fills only
     * firstChar and the two-argument one fills only initial, so code reading one kind of header
     * must read the matching field.
     */
    private String firstChar;
    private String initial;
    /**
     * Has a setter but no getter in this class. It keeps 0 for every constructor except the
     * (initial, type) one.
     */
    private int type;
    /**
     * The two department lists are independent. departmentNameList holds plain names and has a
     * setter. departmentNameList1 holds Department objects and has only a getter, so the two can
     * disagree.
     */
    private List<String> departmentNameList;
    private List<Department> departmentNameList1;
    /**
     * corpFrameWork and corpglInfo are nested objects, and a serialized member carries them along.
     */
    private CorpFrameWork corpFrameWork;
    private CorpglInfo corpglInfo;
    /**
     * Of the SIP fields, only sipPhone has a setter. The rest are read-only here and start null.
     */
    private String sipUrl;
    private String sipServer;
    private String siptcp2udpPublicIp;
    private String siptcp2udpPublicPort;
    private String sipDomain;
    private String sipAccount;
    private String sipPwd;
    private String sipPhone;
    private boolean admin;
    private boolean hasCallList;
    /**
     * checked and online are list state, not server data. They start false and change only through
     * their setters or the six-argument constructor.
     */
    private boolean checked;
    private boolean online;
    private String extStatus;
    private String voiceName;
    private String transferType;
    private String pinYinName;
    /**
     * These four are boxed Integers, so an unset one is null rather than 0. Unboxing one that was
     * never set throws NullPointerException. There are setters but no getters in this class.
     */
    private Integer mobileClass;
    private Integer mobile2Class;
    private Integer officePhoneClass;
    private Integer extClass;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMobilePhone2() {
        return mobilePhone2;
    }

    public void setMobilePhone2(String mobilePhone2) {
        this.mobilePhone2 = mobilePhone2;
    }

    public String getMobilePhone3() {
        return mobilePhone3;
    }

    public void setMobilePhone3(String mobilePhone3) {
        this.mobilePhone3 = mobilePhone3;
    }

    public String getBindingPhone() {
        return bindingPhone;
    }

    public void setBindingPhone(String bindingPhone) {
        this.bindingPhone = bindingPhone;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getExtNo() {
        return extNo;
    }

    public void setExtNo(String extNo) {
        this.extNo = extNo;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getPbxPhone() {
        return pbxPhone;
    }

    public void setPbxPhone(String pbxPhone) {
        this.pbxPhone = pbxPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getNameJianpin() {
        return nameJianpin;
    }

    public void setNameJianpin(String nameJianpin) {
        this.nameJianpin = nameJianpin;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    /**
     * Setting type does not touch initial or userName. Turning an ordinary member into a header
     * this way leaves its real name in place.
     */
    public void setType(int type) {
        this.type = type;
    }

    public List<String> getDepartmentNameList() {
        return departmentNameList;
    }

    public void setDepartmentNameList(List<String> departmentNameList) {
        this.departmentNameList = departmentNameList;
    }

    public List<Department> getDepartmentNameList1() {
        return departmentNameList1;
    }

    /**
     * Returns the stored reference itself, so changes made through it, such as setChecked on the
     * department, show up in this member too.
     */
    public CorpFrameWork getCorpFrameWork() {
        return corpFrameWork;
    }

    public void setCorpFrameWork(CorpFrameWork corpFrameWork) {
        this.corpFrameWork = corpFrameWork;
    }

    public CorpglInfo getCorpglInfo() {
        return corpglInfo;
    }

    public void setCorpglInfo(CorpglInfo corpglInfo) {
        this.corpglInfo = corpglInfo;
    }

    public String getSipUrl() {
        return sipUrl;
    }

    public String getSipServer() {
        return sipServer;
    }

    public String getSiptcp2udpPublicIp() {
        return siptcp2udpPublicIp;
    }

    public String getSiptcp2udpPublicPort() {
        return siptcp2udpPublicPort;
    }

    public String getSipDomain() {
        return sipDomain;
    }

    public String getSipAccount() {
        return sipAccount;
    }

    public String getSipPwd() {
        return sipPwd;
    }

    public String getSipPhone() {
        return sipPhone;
    }

    /**
     * sipPhone is the only SIP field with a setter, so it is the only one that can be changed
     * after the object exists.
     */
    public void setSipPhone(String sipPhone) {
        this.sipPhone = sipPhone;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isHasCallList() {
        return hasCallList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getExtStatus() {
        return extStatus;
    }

    public void setExtStatus(String extStatus) {
        this.extStatus = extStatus;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getPinYinName() {
        return pinYinName;
    }

    public void setPinYinName(String pinYinName) {
        this.pinYinName = pinYinName;
    }

    public void setMobileClass(Integer mobileClass) {
        this.mobileClass = mobileClass;
    }

    public void setMobile2Class(Integer mobile2Class) {
        this.mobile2Class = mobile2Class;
    }

    public void setOfficePhoneClass(Integer officePhoneClass) {
        this.officePhoneClass = officePhoneClass;
    }

    public void setExtClass(Integer extClass) {
        this.extClass = extClass;
    }

    /**
     * All fields start null, 0 or false, and every boxed Integer starts null.
     */
    public CorphbInfo() {
    }

    /** A letter header row of a contact list. */
    public CorphbInfo(String firstChar) {
        // Everything else stays at its default, including userName null and type 0. A list that
        // reads names must handle a null name on these rows.
        this.firstChar = firstChar;
    }

    /** A letter header row of a member list (the letter is also its name); type 0 marks the header. */
    public CorphbInfo(String initial, int type) {
        this.initial = initial;
        // Copying the letter into userName means getUserName on this header returns, for example,
        // "A" rather than null.
        this.userName = initial;
        this.type = type;
    }

    /**
     * Leaves userType and type at 0 and every other string null. A row built here has only its id,
     * two phones, name, avatar and checked state.
     */
    public CorphbInfo(String userId, String mobilePhone, String bindingPhone, String userName, String userPic, boolean checked) {
        this.userId = userId;
        this.mobilePhone = mobilePhone;
        this.bindingPhone = bindingPhone;
        this.userName = userName;
        this.userPic = userPic;
        this.checked = checked;
    }

    /**
     * Reads and writes the public addr field, so the getter sees direct field writes and the
     * setter overwrites them.
     */
    public String getAddress() {
        return addr;
    }

    public void setAddress(String address) {
        this.addr = address;
    }

    /**
     * Maps onto the public weixin field, so getWx and setWx always agree with direct access to it.
     */
    public String getWx() {
        return weixin;
    }

    public void setWx(String wx) {
        this.weixin = wx;
    }
}
