/*
 * Holder of the member-list bean in the shape the server uses for members (CorphbListBean); a
 * business card is converted into one to be shared as JSON.
 */
package com.talromex.bean;

/**
 * CorphbBean has no fields or methods of its own. It only groups the nested static types, so a
 * CorphbListBean needs no outer instance.
 */
public class CorphbBean {

    /** A member as shared from a business card. */
    public static class CorphbListBean {
        /**
         * Setters store their argument as given, with no checks. Each String stays null until set.
         * A reflection-based JSON mapper uses these field names as its keys, so renaming a field
         * changes the shared JSON.
         */
        private String userId;
        private String userName;
        private String userPic;
        private String bindingPhone;
        private String mobilePhone;
        private String mobilePhone2;
        private String mobilePhone3;
        private String extNo;
        private String email;
        private String fax;
        private String position;
        private String postCode;
        private String birthday;
        private String addr;
        private String webSite;
        private String weixin;
        private String cardUrl;
        private String shareImage;
        /**
         * As an int, sex reads 0 when unset, so an unset value cannot be told apart from an
         * explicit 0. setSex accepts any int.
         */
        private int sex;
        /**
         * Both nested beans are null until set, so a chain such as
         * getCorpFrameWork().getDeptName() needs a null check first.
         */
        private CorpFrameWorkBean corpFrameWork;
        private CorpglInfoBean corpglInfo;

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

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getBindingPhone() {
            return bindingPhone;
        }

        public void setBindingPhone(String bindingPhone) {
            this.bindingPhone = bindingPhone;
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

        public String getExtNo() {
            return extNo;
        }

        public void setExtNo(String extNo) {
            this.extNo = extNo;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getWebSite() {
            return webSite;
        }

        public void setWebSite(String webSite) {
            this.webSite = webSite;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getCardUrl() {
            return cardUrl;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * The getter returns the held object itself, so changes made through it show up in this
         * bean.
         */
        public CorpFrameWorkBean getCorpFrameWork() {
            return corpFrameWork;
        }

        public void setCorpFrameWork(CorpFrameWorkBean corpFrameWork) {
            this.corpFrameWork = corpFrameWork;
        }

        public CorpglInfoBean getCorpglInfo() {
            return corpglInfo;
        }

        public void setCorpglInfo(CorpglInfoBean corpglInfo) {
            this.corpglInfo = corpglInfo;
        }

        /** The member's department. */
        public static class CorpFrameWorkBean {
            /**
             * The department bean holds one field, null until setDeptName.
             */
            private String deptName;

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }
        }

        /** The member's enterprise. */
        public static class CorpglInfoBean {
            /**
             * Both fields are null until set.
             */
            private String entName;
            private String pbxPhone;

            public String getEntName() {
                return entName;
            }

            public void setEntName(String entName) {
                this.entName = entName;
            }

            public String getPbxPhone() {
                return pbxPhone;
            }

            public void setPbxPhone(String pbxPhone) {
                this.pbxPhone = pbxPhone;
            }
        }
    }
}
