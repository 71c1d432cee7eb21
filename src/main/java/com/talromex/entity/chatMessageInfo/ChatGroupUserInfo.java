/*
 * Describes one member of a chat group: id, name, account, a user type string, and whether the
 * member is the group host. The two constructors differ only in the host flag.
 */
package com.talromex.entity.chatMessageInfo;

public class ChatGroupUserInfo {
    public String getUserId(){
        return userId;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    private String userId;              //用户ID
    private String userName;            //用户名
    private String account;             //用户账号
    private String userType;            //用户类型

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccount(){
        return account;
    }
    public void setAccount(String account){
        this.account = account;
    }

    /**
     * Defaults to false, and the four-argument constructor leaves it that way.
     */
    private boolean isHost = false;

    public boolean isHost() {
        return isHost;
    }

    /**
     * The accessor names follow the boolean-property form, so the bean property is host, not
     * isHost.
     */
    public void setHost(boolean host) {
        isHost = host;
    }


    public ChatGroupUserInfo(String userId,String userName,String account,String userType,boolean isHost){
        this.userId = userId;
        this.userName = userName;
        this.account = account;
        this.userType = userType;
        this.isHost = isHost;
    }
    /**
     * This constructor always yields a non-host member; use the five-argument form to mark a host.
     */
    public ChatGroupUserInfo(String userId, String userName, String account, String userType){
        this.userId = userId;
        this.userName = userName;
        this.account = account;
        this.userType = userType;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
