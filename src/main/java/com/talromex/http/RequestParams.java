/*
 * Request bodies under the names the customer, member, report and enterprise presenters use; each
 * is the PampRequests body of the same name.
 */
package com.talromex.http;

import org.json.JSONException;

/**
 * Each method only forwards to the PampRequests method of the same name, so keys and JSON layout
 * are changed there, not here.
 */
public class RequestParams {

    /**
     * Twelve Strings in a fixed order. The three mobile numbers come before duty and department,
     * and extras comes last.
     */
    public static String addCustomer(String sessionId, String userName, String mobilePhone1, String mobilePhone2,
                                     String mobilePhone3, String duty, String dept, String pbxPhone, String extPhone,
                                     String email, String companyName, String extras) throws JSONException {
        return PampRequests.addCustomer(sessionId, userName, mobilePhone1, mobilePhone2, mobilePhone3, duty, dept,
                pbxPhone, extPhone, email, companyName, extras);
    }

    /**
     * Unlike the others, this one declares no JSONException, matching the PampRequests method it
     * calls.
     */
    public static String batchDeleteUser(String sessionId, String userId) {
        return PampRequests.batchDeleteUser(sessionId, userId);
    }

    public static String deleteCustomer(String sessionId, String customerId) throws JSONException {
        return PampRequests.deleteCustomer(sessionId, customerId);
    }

    /**
     * Sixteen parameters. The user id comes right after the session, and the password follows the
     * three mobile numbers, which is the reverse of JsonParams.addMemberParams.
     */
    public static String editUser(String sessionId, String userId, String userName, String departmentCode, String position,
                                  String mobilePhone, String mobilePhone2, String mobilePhone3, String password, String sex,
                                  String birthday, String fax, String email, String postcode, String webSite,
                                  String address) throws JSONException {
        return PampRequests.editUser(sessionId, userId, userName, departmentCode, position, mobilePhone, mobilePhone2,
                mobilePhone3, password, sex, birthday, fax, email, postcode, webSite, address);
    }

    public static String getCurrentMonthBillList(String sessionId) throws JSONException {
        return PampRequests.getCurrentMonthBillList(sessionId);
    }

    /**
     * The date is passed as a String, and no format is checked here.
     */
    public static String getCurrentMonthDurationInfo(String sessionId, String date) throws JSONException {
        return PampRequests.getCurrentMonthDurationInfo(sessionId, date);
    }

    public static String getCustomer(String sessionId, String customerId) throws JSONException {
        return PampRequests.getCustomer(sessionId, customerId);
    }

    /**
     * Paging values come in as Strings here, while searchCorphbList below takes them as ints.
     */
    public static String getCustomerList(String sessionId, String pageNum, String pageSize, String searchData) throws JSONException {
        return PampRequests.getCustomerList(sessionId, pageNum, pageSize, searchData);
    }

    public static String getEntInfo(String sessionId) throws JSONException {
        return PampRequests.getEntInfo(sessionId);
    }

    /**
     * The free text is forwarded as the single content field.
     */
    public static String getIntention(String sessionId, String content) throws JSONException {
        return PampRequests.getIntention(sessionId, content);
    }

    public static String getLast30DayBillList(String sessionId) throws JSONException {
        return PampRequests.getLast30DayBillList(sessionId);
    }

    /**
     * This builds the same body as JsonParams.randomPasswordParams.
     */
    public static String getRandomPassword(String sessionId) throws JSONException {
        return PampRequests.getRandomPassword(sessionId);
    }

    /**
     * Only the contact name and contact phone are sent, and both are forwarded as given.
     */
    public static String modifyEnterpriseInfo(String sessionId, String linkName, String linkPhone) throws JSONException {
        return PampRequests.modifyEnterpriseInfo(sessionId, linkName, linkPhone);
    }

    /**
     * pageNum, pageSize and addressType are ints. Callers paging with String values, as in
     * getCustomerList, must convert them first.
     */
    public static String searchCorphbList(String sessionId, String deptCode, String searchType, int pageNum, int pageSize,
                                          String fuzzyQuery, int addressType) throws JSONException {
        return PampRequests.searchCorphbList(sessionId, deptCode, searchType, pageNum, pageSize, fuzzyQuery, addressType);
    }
}
