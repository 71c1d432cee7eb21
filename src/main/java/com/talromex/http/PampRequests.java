/*
 * Builds the JSON request bodies the app sends to the server, with one static method per server
 * command, each returning the serialized string. Nearly every method creates a fresh JSONObject
 * and passes it to addCommonFields. That call stamps the shared envelope: sender, command name,
 * timestamp, serialId and the DES-encrypted verifyData. The method then adds its own parameters
 * and calls toString. batchDeleteUser is the one exception: it assembles the same envelope fields
 * by hand into a HashMap and serializes that with Gson. No state is kept between calls, so each
 * request gets its own timestamp and serialId at the moment it is built.
 */
package com.talromex.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talromex.entity.mvpResponse.CustomerExtra;
import com.talromex.util.AppUtil;
import com.talromex.util.ByteCodec;
import com.talromex.util.CommonUtils2;
import com.talromex.util.DateUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and is used only through its static methods, so the output of any method depends
 * only on its arguments plus the time and id generated during that call.
 */
public class PampRequests {

    /**
     * Description  ：getExtPhoneAllocationInfo

     * @param sessionId

     */
    public static String getExtPhoneAllocationInfo(String sessionId) throws JSONException
    {
        // Every builder follows the same order: create the object, stamp the envelope, add the
        // payload, serialize. No payload key in this class repeats an envelope key, so putting the
        // envelope first does not change the result.
        JSONObject json=new JSONObject();
        addCommonFields(json,"extPhoneAllocationInfo");
        json.put("sessionId",sessionId);
        return json.toString();
    }
    /**
     * Description ：获取最近30天账单列表

     * @param sessionId

     * @return
     */
    public static String getLast30DayBillList(String sessionId) throws JSONException
    {
        // The command string passed to addCommonFields becomes the "command" field and is also
        // part of the encrypted verifyData. It may differ from the method name, as
        // "last30DayBillList" does here, and it must be kept exactly as written.
        JSONObject json=new JSONObject();
        addCommonFields(json,"last30DayBillList");
        json.put("sessionId",sessionId);
        return json.toString();
    }

    /**
     * Description ：会议参与人添加人员

     * @param sessionId
     * @param conferenceNo
     * @param attendees
     * @return
     * @throws JSONException
     */
    public static String addAttendee(String sessionId,
                                     String conferenceNo,String attendees) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"addAttendee");
        json.put("sessionId",sessionId);
        json.put("conferenceNo",conferenceNo);
        // attendees must be JSON array text, for example [{"phone":"1001"}]. Any other text makes
        // the JSONArray constructor throw JSONException after the envelope is built, so no string
        // is returned. The parsed array is embedded as a nested array, not as a quoted string.
        JSONArray attendeesObj = new JSONArray(attendees);
        json.put("attendees",attendeesObj);
        return json.toString();
    }

    /**
     * Description: 获取菜单列表
     * @param sessionId
     * @return

     */
    public static String getMenuList(String sessionId) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"menuList");
        json.put("sessionId",sessionId);
        return json.toString();
    }

    /**
     * Sends the command "callOutDurationReq", while getCallOutDuration further down sends
     * "callOutDuration". The two are distinct commands despite the similar names.
     */
    public static String getCallOutDurationRequest(String sessionId) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"callOutDurationReq");
        json.put("sessionId",sessionId);
        return json.toString();
    }

    /**
     * Description ：修改企业和联系人 信息

     * @param sessionId
     * @param linkName
     * @param linkPhone
     * @return
     * @throws JSONException
     */
    public static String modifyEnterpriseInfo(String sessionId,
                                              String linkName, String linkPhone) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"modifyEnterpriseInfo");
        json.put("sessionId",sessionId);
        // Android's JSONObject.put with a null value removes the key instead of storing null. A
        // null linkName or linkPhone is therefore absent from the body, and the same holds for
        // every plain put in this class.
        json.put("linkName",linkName);
        json.put("linkPhone",linkPhone);
        return json.toString();
    }

    /**
     * Description ：提取会话意图

     * @param sessionId
     * @param content

     * @return
     */
    public static String getIntention(String sessionId, String content) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"getIntention");
        json.put("sessionId",sessionId);
        // content is sent verbatim as a JSON string value. JSONObject.toString escapes quotes and
        // control characters, so free text needs no escaping beforehand.
        json.put("content",content);
        return json.toString();
    }

    /**
     * Description ：获取月账单
     * @param sessionId
     * @param date
     * @return
     */
    public static String getMonthBillList(String sessionId,String date) throws JSONException {
        JSONObject json=new JSONObject();
        addCommonFields(json,"monthBillList");
        json.put("sessionId",sessionId);
        // date is passed through unchanged; this method applies no format or validation.
        json.put("date",date);
        return json.toString();

    }
    /**
     * Description ：获取语音识别平台令牌
     * @param sessionId
     * @return
     */
    public static String getAsrToken(String sessionId) throws JSONException {
        JSONObject json=new JSONObject();
        addCommonFields(json,"getAsrToken");
        json.put("sessionId",sessionId);
        return json.toString();
    }

    /**
     * Description ：快捷绑定分机

     * @param sessionId
     * @param departmentList
     * @param extNoLength
     * @param firstNumber
     * @param recordStatus
     * @param videoStatus
     * @param dailoutType
     * @return
     * @throws JSONException
     */
    public static String oneKeyBindPhone(String sessionId,
                                         JSONArray departmentList , String extNoLength, String firstNumber,
                                         String recordStatus, String videoStatus, String dailoutType) throws JSONException {
        JSONObject json=new JSONObject();
        addCommonFields(json,"oneKeyBindPhone");
        json.put("sessionId",sessionId);
        // departmentList is embedded as a nested array. The returned string is produced before the
        // method exits, so later changes to the caller's JSONArray do not affect it.
        json.put("departmentList",departmentList);

        // The numeric options arrive as strings and are converted here so the server receives JSON
        // numbers. For example, extNoLength "4" becomes 4, while "" or "four" throws
        // NumberFormatException, which is unchecked and not covered by the declared JSONException.
        // firstNumber stays a string, so a value like "08" keeps its leading zero.
        json.put("extNoLength", Integer.parseInt(extNoLength));
        json.put("firstNumber",firstNumber);
        json.put("recordStatus", Integer.parseInt(recordStatus));
        json.put("videoStatus", Integer.parseInt(videoStatus));
        json.put("dailoutType", Integer.parseInt(dailoutType));
        return json.toString();
    }

    /**
     * Description ：会议参与人列表

     * @param sessionId
     * @param conferenceNo
     * @return
     */
    public static String getAttendeeList(String sessionId, String conferenceNo) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"attendeeList");
        json.put("sessionId",sessionId);
        json.put("conferenceNo",conferenceNo);
        return json.toString();
    }

    /**
     * Description ：会议随机密码

     * @param sessionId
     * @return
     */
    public static String getRandomPassword(String sessionId) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"randomPassword");
        json.put("sessionId",sessionId);
        return json.toString();
    }

    /**
     * Description ：主持人闭麦 解麦

     * @param sessionId
     * @param conferenceNo
     * @param attendeePhone
     * @param flag
     * @return
     */
    public static String attendeeSpeak(String sessionId,
                                       String conferenceNo, String attendeePhone, String flag,
                                       String conferenceUserId) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"attendeeSpeak");
        json.put("sessionId",sessionId);
        json.put("conferenceNo",conferenceNo);
        json.put("attendeePhone",attendeePhone);
        // flag is written as a number and must parse as an int, for example "1" becomes 1.
        // conferenceUserId and attendeePhone stay strings.
        json.put("flag", Integer.parseInt(flag));
        json.put("conferenceUserId",conferenceUserId);
        return json.toString();
    }

    /**
     * Description ：设置固定回拨号码
     * @param sessionId
     * @param phone
     * @return
     */
    public static String setCallBackNumber(String sessionId, String phone) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"setCallBackNumber");
        json.put("sessionId",sessionId);
        // phone is sent as given, with no format check; a null phone leaves the key out.
        json.put("phone",phone);
        return json.toString();
    }
    /**
     * audit blacklist
     * @param sessionId
     * @return
     */
    public static String getAuditBlacklist(String sessionId) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"getAuditBlacklist");
        json.put("sessionId",sessionId);
        return json.toString();
    }

    /**
     * Description ：设置语种

     * @param sessionId
     * @return
     */
    public static String setLanguage(String sessionId,String lang) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"setLang");
        json.put("sessionId",sessionId);
        // The command sent is "setLang", not the method name. lang is passed through unchanged.
        json.put("lang",lang);
        return json.toString();
    }

    /**
     * Description ：获取黑名单

     * @param sessionId
     * @param phone
     * @return
     */
    public static String getBlacklist(String sessionId, String phone) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"getBlacklist");
        json.put("sessionId",sessionId);
        // Only the empty string is filtered here, so "" omits phone. A null phone passes this
        // check, but the null put then drops the key, so both cases give a body without phone.
        if(!"".equals(phone))
        {
            json.put("phone",phone);
        }

        return json.toString();
    }

    /**
     * Description ：设置转接号码
     * @param sessionId
     * @param transferInfos
     * @return
     */
    public static String setTransferNumber(String sessionId, JSONArray transferInfos) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"setTransferNumber");
        json.put("sessionId",sessionId);
        // transferInfos is embedded as a nested array, in whatever shape the caller built it.
        json.put("transferInfos",transferInfos);
        return json.toString();
    }

    /**
     * Description ：回拨呼叫完出反馈事件
     * @param sessionId
     * @param callId
     * @return
     */
    public static String reportCallbackEvent(String sessionId, String callId) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"callbackEvent");
        json.put("sessionId",sessionId);
        json.put("callId",callId);
        return json.toString();
    }

    /**
     * Description ：用户设置号码转接模式的上报请求

     * @param sessionId
     * @param transferType
     * @return
     */
    public static String setTransferType(String sessionId, int transferType) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"setTransferType");
        json.put("sessionId",sessionId);


        // transferType is already an int, so it is written as a JSON number with no parsing step
        // and no failure path.
        json.put("transferType", transferType);
        return json.toString();
    }

    /**
     * Description ：获取固定回拨号码

     * @param sessionId
     * @return
     */
    public static String getCallBackNumber(String sessionId) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"getCallBackNumber");
        json.put("sessionId",sessionId);
        return json.toString();
    }

    /**
     * Description ：设置自己的头像

     * @param sessionId
     * @param avatarType
     * @param selfAvatar
     * @return
     */
    public static String setUserSelfAvatar(String sessionId, String avatarType, String selfAvatar) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"setUserSelfAvatar");
        json.put("sessionId",sessionId);
        // avatarType and selfAvatar are both sent as strings, without conversion or checks.
        json.put("avatarType",avatarType);
        json.put("selfAvatar",selfAvatar);
        return json.toString();
    }

    /**
     * Description ：获取回拨号码列表

     * @param sessionId
     * @return
     */
    public static String getCallBackNumberList(String sessionId) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"getCallBackNumberList");
        json.put("sessionId",sessionId);
        return json.toString();
    }

    /**
     * Description ：获取短信模板列表

     * @param sessionId
     * @return
     */
    public static String getSmsTemplateList(String sessionId) throws JSONException
    {
        JSONObject json=new JSONObject();
        // The command here is "smsTemplateList", which differs from the method name.
        addCommonFields(json,"smsTemplateList");
        json.put("sessionId",sessionId);
        return json.toString();
    }

    /**
     * Description ：搜索通话记录

     * @param sessionId
     * @param bindingPhone
     * @param pageNum	//页码
     * @param pageSize	//分页大小
     * @param callResult
     * @param callTimeEnd
     * @param callTimeBegin
     * @return
     */
    public static String searchCallList(String sessionId,
                                        String bindingPhone, String pageNum, String pageSize,
                                        String callResult, String callTimeEnd, String callTimeBegin) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"searchCallList");
        json.put("sessionId",sessionId);
        json.put("bindingPhone",bindingPhone);
        // Unlike getExtPhoneList, the paging values here stay strings, so the body carries
        // "pageNum":"1" rather than "pageNum":1.
        json.put("pageNum",pageNum);
        json.put("pageSize",pageSize);
        // A non-empty callResult always brings callDirection "callIn" with it. With callResult
        // null or "", neither key is sent, so the direction is never written on its own.
        if(callResult!=null&&!"".equals(callResult))
        {
            json.put("callResult",callResult);
            json.put("callDirection","callIn");
        }
        // The two time bounds are independent, so either, both or neither may be sent.
        // TextUtils.isEmpty treats null and "" alike.
        if(!TextUtils.isEmpty(callTimeEnd))
        {
            json.put("callTimeEnd",callTimeEnd);
        }
        if(!TextUtils.isEmpty(callTimeBegin))
        {
            json.put("callTimeBegin",callTimeBegin);
        }
        return json.toString();
    }

    public static String reportAppStatistic(String sessionId,
                                            String statisticType) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"appStatistic");
        json.put("sessionId",sessionId);
        JSONObject data = new JSONObject();
        // Only the three listed types are copied into data; any other value leaves data as an
        // empty object, which is still sent. statisticType must not be null, because equals is
        // called on it.
        if(statisticType.equals("directCall"))
        {
            data.put("type","directCall");
        }
        else if(statisticType.equals("localCall"))
        {
            data.put("type","localCall");
        }
        else if(statisticType.equals("dailyLogin"))
        {
            data.put("type","dailyLogin");
        }

        // data is a nested object, for example {"type":"dailyLogin"} for a daily-login report.
        // appVersion is read from AppUtil each time a request is built.
        json.put("data",data);
        json.put("appVersion",AppUtil.getVersionCode());
        return json.toString();
    }

    /**
     * call Out
     *
     * @param sessionId
     * @param caller
     * @param called
     * @param callerId
     * @param calledId
     * @param callFlag
     * @param showNumberType
     * @return
     */
    public static String callOut(String sessionId, String caller,
                                 String called, String callerId, String calledId,
                                 String callFlag, String showNumberType) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"callout");
        // All call parameters, including callFlag and showNumberType, are sent as strings without
        // checks. Any null one is dropped from the body.
        json.put("sessionId",sessionId);
        json.put("caller",caller);
        json.put("called",called);
        json.put("callerId",callerId);
        json.put("calledId",calledId);
        json.put("callFlag",callFlag);
        json.put("showNumberType",showNumberType);
        return json.toString();
    }

    /**
     * Description ：获取通话时长包列表

     * @param sessionId
     * @return
     */
    public static String getCallOutDurationPackage(String sessionId) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"callOutDurationPackage");
        json.put("sessionId",sessionId);
        return json.toString();
    }

    /**
     * Description ：获取企业卡包列表

     * @param sessionId
     * @return
     */
    public static String getCardHolderList(String sessionId) throws JSONException
    {
        JSONObject json=new JSONObject();
        addCommonFields(json,"getCardHolderList");
        json.put("sessionId",sessionId);
        return json.toString();
    }

    /**
     * Description ：发送登录短信验证码请求
     *
     * @return
     */
    public static String sendLoginCode(String mobilePhone, String lang) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "sendLoginCode");
        // The body carries no sessionId, only mobilePhone and lang on top of the envelope.
        json.put("mobilePhone", mobilePhone);
        json.put("lang", lang);
        return json.toString();
    }


//	添加公共字段：sender、command、timestamp、serialId 及加密后的 verifyData
    private static JSONObject addCommonFields(JSONObject json, String command) throws JSONException
    {
        if (json == null)
        {
            new IllegalArgumentException("json is null in function getCommanProtocol_1");
        }
        // serialId and timestamp are read once and used both as plain fields and inside
        // verifyData, so within one request the two copies always agree.
        String serialId =DateUtil.generateId();
        String timestamp = DateUtil.nowTimestamp();
        // The signed text is sender, password literal, command, timestamp and serialId joined with
        // no separators. batchDeleteUser builds the same sequence, so changing the order or any
        // part here changes verifyData for every command and breaks the match between the two
        // paths.
        String plainVerifyData = "PAMP_APP" + "PAMP_APP_PWD" + command + timestamp + serialId;
        String verifyData = null;
        try {
            // If encryption throws, the exception is only printed and verifyData stays null. The
            // later put then drops the key, so the request is still returned, just without
            // verifyData.
            verifyData = DesCipher.encrypt(plainVerifyData, "PAMP_ENCODE_KEY_12345678");
        }catch (Exception e){
            e.printStackTrace();
        }
        // These five keys are written after the signature is computed. A caller that later put a
        // key with one of these names would overwrite it.
        json.put("sender", "PAMP_APP");
        json.put("command", command);
        json.put("timestamp", timestamp);
        json.put("serialId", serialId);
        json.put("verifyData", verifyData);
        return json;
    }


    /**
     * EntExt Address book download
     * @param sessionId
     * @param deptCode
     * @param entId
     * @return
     */
    public static String downloadExtAddrBook(String sessionId, String deptCode, String entId) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "downloadExtAddrBook");
        json.put("sessionId", sessionId);
        json.put("deptCode", deptCode);
        // deptCode and entId are sent as strings, with no emptiness filtering.
        json.put("entId", entId);

        return json.toString();
    }

    //pageNum:current page number，pageSize:Number of data per page，orderType:Ranking rules
    public static String getExtAddrBookList(String sessionId, String deptCode, String entId, int pageNum, int pageSize, int orderType) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "extAddrBookList");
        json.put("sessionId", sessionId);
        json.put("deptCode", deptCode);
        json.put("entId", entId);
        // pageNum, pageSize and orderType are ints here and go out as JSON numbers.
        json.put("orderType", orderType);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);

        return json.toString();
    }

    /**
     * Get enterprise corporate Address Book Transaction Information
     * @param sessionId
     * @return
     * @throws JSONException
     */
    public static String getCorphbTransinfo(String sessionId) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "getCorphbTransinfo");
        json.put("sessionId", sessionId);

        return json.toString();
    }

    /**
     * Get the bill list for the current month
     * @param sessionId
     * @return
     */
    public static String getCurrentMonthBillList(String sessionId) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "currentMonthBillList");
        json.put("sessionId", sessionId);
        return json.toString();
    }

    /**
     * Get the Customer List
     * @param sessionId
     * @param pageNum
     * @param pageSize
     * @param searchData
     * @return
     */
    public static String getCustomerList(String sessionId, String pageNum, String pageSize, String searchData) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "customerList");
        json.put("sessionId",sessionId);
        json.put("pageNum",pageNum);
        json.put("pageSize",pageSize);
        // searchData is optional; null or "" leaves the key out, while pageNum and pageSize are
        // always written as strings.
        if(!TextUtils.isEmpty(searchData)){
            json.put("searchData",searchData);
        }
        return json.toString();
    }

    /**
     * Get Customer details
     * @param sessionId
     * @param customerId
     * @return
     */
    public static String getCustomer(String sessionId, String customerId) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "getCustomer");
        json.put("sessionId",sessionId);
        json.put("customerId",customerId);
        return json.toString();
    }

    public static String deleteDepartment(String sessionId, String departmentCode) throws JSONException, UnsupportedEncodingException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "deleteDepartment");
        json.put("sessionId",sessionId);
        json.put("departmentCode", departmentCode);
        return json.toString();
    }

    /**
     * Builds the envelope without addCommonFields. The timestamp is the current time string passed
     * through CommonUtils2.formatToShanghai with the pattern yyyyMMddHHmmss, so it has 14 digits.
     * The serialId is a UUID from CommonUtils2, and the result is serialized by Gson from a
     * HashMap instead of org.json. The method declares no checked exception.
     */
    public static String batchDeleteUser(String sessionId, String userId) {
        String timestamp = CommonUtils2.formatToShanghai(CommonUtils2.getCurrentTimeString(), "yyyyMMddHHmmss");
        String serialId = CommonUtils2.generateUuid();
        String plainVerifyData = "PAMP_APP" + "PAMP_APP_PWD" + "batchDeleteUser" + timestamp + serialId;
        String verifyData;
        try {
            // Uses the same signing input order and key as addCommonFields, with the command fixed
            // to "batchDeleteUser". On failure, verifyData is set to null explicitly.
            verifyData = DesCipher.encrypt(plainVerifyData, "PAMP_ENCODE_KEY_12345678");
        } catch (Exception e) {
            e.printStackTrace();
            verifyData = null;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("sender", "PAMP_APP");
        map.put("command", "batchDeleteUser");
        map.put("timestamp", timestamp);
        map.put("serialId", serialId);
        map.put("sessionId", sessionId);
        // Arrays.asList wraps the single userId in a one-element list, so Gson writes userIdList
        // as an array, for example ["42"], even though each call carries only one id.
        map.put("userIdList", Arrays.asList(userId));
        map.put("verifyData", verifyData);
        // A HashMap has no defined iteration order, so the key order in the output may differ from
        // the put order. Readers that look keys up by name are unaffected.
        return new Gson().toJson(map);
    }

    public static String getConferenceStatus(String sessionId, String conferenceNo) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "conferenceStatus");
        json.put("sessionId",sessionId);
        json.put("conferenceNo",conferenceNo);
        return json.toString();
    }

    public static String endConference(String sessionId, String conferenceNo) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "endConference");
        json.put("sessionId",sessionId);
        json.put("conferenceNo",conferenceNo);
        return json.toString();
    }

    public static String addBlacklist(String sessionId,
                                      JSONArray phoneList) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "addBlacklist");
        json.put("sessionId", sessionId);
        // phoneList is embedded as a nested array exactly as the caller built it.
        json.put("phoneList", phoneList);

        return json.toString();
    }

    public static String getEntInfo(String sessionId) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "getEntInfo");
        json.put("sessionId", sessionId);

        return json.toString();
    }

    public static String addCallBackNumberList(String sessionId, String name, String phone) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "addCallBackNumberList");
        json.put("sessionId", sessionId);
        json.put("name", name);
        json.put("phone", phone);

        return json.toString();
    }

    public static String getExtPhoneList(String sessionId, String phone, String status, String pageNum, String pageSize)  throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "getExtPhoneList");
        json.put("sessionId", sessionId);
        json.put("phone", phone);
        json.put("status", status);
        // pageNum and pageSize must parse as ints, for example "1" becomes 1. phone and status
        // stay strings, and a null one is omitted.
        json.put("pageNum", Integer.parseInt(pageNum));
        json.put("pageSize", Integer.parseInt(pageSize));

        return json.toString();
    }

    public static String addCustomer(String sessionId, String userName, String mobilePhone1, String mobilePhone2, String mobilePhone3, String duty, String dept, String pbxPhone, String extPhone, String email, String companyName, String extras) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "addCustomer");
        // Only sessionId, userName and mobilePhone1 are written unconditionally. Each other field
        // is skipped when null or empty, so the body contains only what the caller filled in.
        json.put("sessionId",sessionId);
        json.put("userName",userName);
        if(!TextUtils.isEmpty(companyName)){
            json.put("companyName",companyName);
        }
        if(!TextUtils.isEmpty(dept)){
            json.put("dept",dept);
        }
        if(!TextUtils.isEmpty(duty)){
            json.put("duty",duty);
        }
        json.put("mobilePhone1",mobilePhone1);
        if(!TextUtils.isEmpty(mobilePhone2)){
            json.put("mobilePhone2",mobilePhone2);
        }
        if(!TextUtils.isEmpty(mobilePhone3)){
            json.put("mobilePhone3",mobilePhone3);
        }
        if(!TextUtils.isEmpty(pbxPhone)){
            json.put("pbxPhone",pbxPhone);
        }
        if(!TextUtils.isEmpty(extPhone)){
            json.put("extPhone",extPhone);
        }
        if(!TextUtils.isEmpty(email)){
            json.put("email",email);
        }
        if(!TextUtils.isEmpty(extras)){

            // extras is JSON array text of CustomerExtra items. It is read with Gson through a
            // TypeToken so that the generic List element type is kept at runtime. Malformed text
            // makes Gson throw an unchecked JsonSyntaxException.
            Type type = new TypeToken<List<CustomerExtra>>(){}.getType();
            List<CustomerExtra> extraList = (List<CustomerExtra>)new Gson().fromJson(extras, type);

            JSONArray extra = new JSONArray();
            JSONObject jsonObject = null;
            // Each item adds one entry to extra, in input order. An item whose name is null still
            // adds an empty object, so the array length always equals the item count. For example,
            // two items with the second nameless give
            // [{"name":…,"value":…,"entId":…,"fieldId":…},{}].
            for(CustomerExtra item : extraList){
                item.getName();
                jsonObject = new JSONObject();
                if(item.getName() != null){
                    jsonObject.put("name", item.getName());
                    jsonObject.put("value", item.getValue());
                    jsonObject.put("entId", item.getEntId());
                    jsonObject.put("fieldId", item.getFieldId());
                }
                extra.put(jsonObject);
            }
            // The extra key appears only when extras was non-empty.
            json.put("extra",extra);
        }
        return json.toString();
    }

    public static String holdConference(String sessionId, String title, String password, String phone, String username, String attendees) throws JSONException{
        // attendees is parsed before the envelope, so invalid JSON fails here with JSONException
        // before any timestamp or serialId is generated.
        JSONArray attendeesList = new JSONArray(attendees);
        JSONObject json = new JSONObject();
        addCommonFields(json, "holdConference");
        json.put("sessionId", sessionId);
        json.put("title", title);
        // The caller's username and phone are sent under convokeName and convokePhone.
        json.put("convokeName", username);
        json.put("password", password);
        json.put("convokePhone", phone);
        json.put("attendees", attendeesList);

        return json.toString();
    }

    public static String addDepartment(String sessionId, String parentCode,
                                       String departmentName) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "addDepartment");
        json.put("sessionId", sessionId);
        json.put("parentCode", parentCode);
        json.put("departmentName", departmentName);

        return json.toString();
    }

    public static String kickOut(String sessionId,
                                 String conferenceNo, String attendeePhone, String userId) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "kickOut");
        json.put("sessionId", sessionId);
        json.put("conferenceNo", conferenceNo);
        json.put("attendeePhone", attendeePhone);
        // userId is optional; null or "" leaves it out, while attendeePhone is always written.
        if(!TextUtils.isEmpty(userId)){
            json.put("userId", userId);
        }

        return json.toString();
    }

    public static String addSmsTemplate(String sessionId, String content, String scenedesc) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "addSmsTemplate");
        json.put("sessionId", sessionId);
        json.put("content", content);
        json.put("scenedesc", scenedesc);

        return json.toString();
    }

    public static String getMessage(String sessionId, int pageNum, int pageSize) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "getMessage");
        json.put("sessionId", sessionId);
        // pageNum and pageSize are ints and go out as JSON numbers.
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);

        return json.toString();
    }

    public static String addUser(String sessionId,
                                 String userName, String departmentCode, String position,
                                 String password, String mobilePhone, String mobilePhone2,
                                 String mobilePhone3) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "addUser");
        json.put("sessionId", sessionId);
        json.put("userName", userName);
        json.put("departmentCode", departmentCode);
        json.put("position", position);
        json.put("password", password);

        // Only "" is filtered for the phones; a null phone passes and the null put drops it, so
        // both leave the key out. userName, departmentCode, position and password are written
        // without filtering.
        if (!"".equals(mobilePhone)) {
            json.put("mobilePhone", mobilePhone);
        }
        if (!"".equals(mobilePhone2)) {
            json.put("mobilePhone2", mobilePhone2);
        }
        if (!"".equals(mobilePhone3)) {
            json.put("mobilePhone3", mobilePhone3);
        }

        return json.toString();
    }

    public static String login(String password, String bindingPhone, String entId, String msgCode, String msgToken)
            throws JSONException {
        JSONObject json = new JSONObject();
        // The login body carries no sessionId, but it is signed through the envelope like every
        // other request.
        addCommonFields(json, "login");
        try {
            Base64Encoder.encodeToString(ByteCodec.encode(password.getBytes()));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Optional credentials are only added when present.
        if ( password != null && !TextUtils.isEmpty(password)) {
            json.put("password", password);
        }

        if (msgCode != null && !TextUtils.isEmpty(msgCode)) {
            json.put("msgCode", msgCode);
        }

        if (msgToken != null && !TextUtils.isEmpty(msgToken)) {
            json.put("msgToken", msgToken);
        }

        // bindingPhone is written without a check, so a null value leaves the key out.
        json.put("bindingPhone", bindingPhone);
        // Terminal type "Android"
        json.put("terminalType", "Android");
        // entId must be non-null and non-empty to be sent, so null or "" gives a login body
        // without entId.
        if (entId != null && !entId.equals("")) {
            json.put("entId", entId);
        }
        // App version ID
        json.put("appVersion", AppUtil.getVersionCode());

        return json.toString();
    }

    public static String addCallOutDuration(String sessionId,
                                            String duration, String type) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "addCallOutDuration");
        json.put("sessionId", sessionId);
        // duration and type are sent as strings, with no conversion.
        json.put("duration", duration);
        json.put("type", type);

        return json.toString();
    }

    public static String logout(String sessionId) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "logout");
        json.put("sessionId", sessionId);

        return json.toString();
    }

    public static String bindPhone(String sessionId, String extId, String extNo, String userId, String recordStatus, String videoStatus, String dailoutType)
            throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "bindPhone");
        json.put("sessionId", sessionId);
        json.put("extId", extId);
        json.put("extNo", extNo);
        json.put("userId", userId);
        // recordStatus, videoStatus and dailoutType must parse as ints, for example "1" becomes 1.
        // extId, extNo and userId stay strings.
        json.put("recordStatus", Integer.parseInt(recordStatus));
        json.put("videoStatus", Integer.parseInt(videoStatus));
        json.put("dailoutType",Integer.parseInt(dailoutType));
        return json.toString();
    }

    public static String getManagerDept(String sessionId) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "getManagerDept");
        json.put("sessionId", sessionId);

        return json.toString();
    }

    public static String blacklistPhone(String sessionId, String phone) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "blacklistPhone");
        json.put("sessionId", sessionId);
        json.put("phone", phone);

        return json.toString();
    }

    public static String getConferenceHistoryDetail(String sessionId, String conferenceNo) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "conferenceHistoryDetail");
        json.put("sessionId", sessionId);
        json.put("conferenceNo", conferenceNo);

        return json.toString();
    }

    public static String getCallOutDuration(String sessionId) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "callOutDuration");
        json.put("sessionId", sessionId);
        return json.toString();
    }

    public static String getConferenceHistory(String sessionId, String searchData, String conferenceDate, int conferenceType, int pageNum, int pageSize) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "conferenceHistory");
        json.put("sessionId", sessionId);
        // Only "" is filtered for searchData and conferenceDate. A null value passes the check and
        // is then dropped by the put.
        if(!"".equals(searchData)){
            json.put("searchData", searchData);
        }
        if(!"".equals(conferenceDate)){
            json.put("conferenceDate", conferenceDate);
        }
        // conferenceType, pageNum and pageSize are ints and go out as JSON numbers.
        json.put("conferenceType", conferenceType);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);

        return json.toString();
    }

    public static String cancelCallOutDuration(String sessionId, String id)
            throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "cancelCallOutDuration");
        json.put("sessionId", sessionId);
        // id is sent as a string.
        json.put("id", id);

        return json.toString();
    }


    public static String getPersonInfo(String sessionId, String userId, String userType) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "getPersonInfo");
        json.put("sessionId", sessionId);
        // userType and userId are both sent as strings, with no emptiness filtering.
        json.put("userType", userType);
        json.put("userId", userId);

        return json.toString();
    }

    public static String cancelHandUp(String sessionId,
                                      String conferenceNo, String conferenceUserId)
            throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "cancelHandUp");
        json.put("sessionId", sessionId);
        json.put("conferenceNo", conferenceNo);
        json.put("conferenceUserId", conferenceUserId);

        return json.toString();
    }

    public static String getPersonInfoByPhone(String sessionId, String phone) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "getPersonInfoByPhone");
        json.put("sessionId", sessionId);
        json.put("phone", phone);

        return json.toString();
    }

    public static String changeMenuStatus(String sessionId, String status,
                                          String menuId) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "changeMenuStatus");
        json.put("sessionId", sessionId);
        // status and menuId are sent as strings; status is not converted to a number here, unlike
        // changeUserStatus.
        json.put("status", status);
        json.put("menuId", menuId);

        return json.toString();
    }

    public static String searchAddrBook(String sessionId, String pageNum, String pageSize, String fuzzyQuery) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "searchAddrBook");
        json.put("sessionId", sessionId);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);
        // fuzzyQuery is sent raw and without an emptiness check, so "" is written as an empty
        // string value. Paging values stay strings.
        json.put("fuzzyQuery", fuzzyQuery);

        return json.toString();
    }

    public static String changeUserStatus(String sessionId,
                                          String hookMessageStatus, String messageStatus, String recordStatus,
                                          String videoStatus, String callbackStatus) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "changeUserStatus");
        json.put("sessionId", sessionId);
        // Each status is optional: "" leaves its key out, and any other value must parse as an
        // int. null is not skipped here; it reaches Integer.parseInt, which throws
        // NumberFormatException. For example, ("1","","0","","") sends only hookMessageStatus 1
        // and recordStatus 0.
        if (!"".equals(hookMessageStatus)) {
            json.put("hookMessageStatus", Integer.parseInt(hookMessageStatus));
        }
        if (!"".equals(messageStatus)) {
            json.put("messageStatus", Integer.parseInt(messageStatus));
        }
        if (!"".equals(recordStatus)) {
            json.put("recordStatus", Integer.parseInt(recordStatus));
        }
        if (!"".equals(videoStatus)) {
            json.put("videoStatus", Integer.parseInt(videoStatus));
        }
        if (!"".equals(callbackStatus)) {
            json.put("callbackStatus", Integer.parseInt(callbackStatus));
        }

        return json.toString();
    }

    public static String searchAllAddrBook(String sessionId, String fuzzyQuery, String pageNum, String pageSize) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "searchAllAddrBook");
        json.put("sessionId", sessionId);
        // Writes the same keys as searchAddrBook under "searchAllAddrBook". The parameter order
        // differs (fuzzyQuery before pageNum), so arguments must be passed in this order.
        json.put("fuzzyQuery", fuzzyQuery);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);

        return json.toString();
    }

    public static String checkExtNo(String sessionId, String extNo) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "checkExtNo");
        json.put("sessionId", sessionId);
        json.put("extNo", extNo);

        return json.toString();
    }

    public static String searchCorphbList(String sessionId, String deptCode,
                                          String searchType, int pageNum, int pageSize, String fuzzyQuery,
                                          int addressType) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "searchCorphbList");
        json.put("sessionId", sessionId);
        json.put("deptCode", deptCode);
        json.put("searchType", searchType);
        // pageNum, pageSize and addressType are ints and go out as JSON numbers.
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);
        json.put("addressType", addressType);
        json.put("fuzzyQuery", fuzzyQuery);
        // orderType is fixed to the string "1" here, whereas searchCorphbListOrdered sends the
        // caller's int. Both send the command "searchCorphbList".
        json.put("orderType", "1");
        return json.toString();
    }

    public static String shareCard(String sessionId, String fromUserId, String toUserId) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "shareCard");
        json.put("sessionId", sessionId);
        json.put("fromUserId", fromUserId);
        json.put("toUserId", toUserId);

        return json.toString();
    }

    public static String searchCorphbListOrdered(String sessionId, String deptCode,
                                                 String searchType, int pageNum, int pageSize, String fuzzyQuery,
                                                 int addressType, int orderType) throws JSONException,
            UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "searchCorphbList");
        json.put("sessionId", sessionId);
        json.put("deptCode", deptCode);
        json.put("searchType", searchType);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);
        json.put("addressType", addressType);
        json.put("orderType", orderType);
        // A non-empty fuzzyQuery is URL-encoded as UTF-8 before it goes into the JSON, for example
        // "a b&c" becomes "a+b%26c". "" omits the key. searchCorphbList above sends fuzzyQuery
        // raw.
        if (!"".equals(fuzzyQuery)) {
            json.put("fuzzyQuery",
                    URLEncoder.encode(fuzzyQuery, "utf-8"));
        }
        return json.toString();
    }

    public static String confirmAduitBlacklist(String sessionId,
                                               String entId, String phone) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "confirmAduitBlacklist");
        json.put("sessionId", sessionId);
        json.put("entId", entId);
        json.put("phone", phone);

        return json.toString();
    }

    public static String searchExtAddrBook(String sessionId, String entId,
                                           String fuzzyQuery, int pageNum, int pageSize) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "searchExtAddrBook");
        json.put("sessionId", sessionId);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);
        // entId and fuzzyQuery are written as given; fuzzyQuery is not URL-encoded in this method.
        json.put("entId", entId);
        json.put("fuzzyQuery", fuzzyQuery);

        return json.toString();
    }

    public static String getCurrentMonthDurationInfo(String sessionId, String date) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "currentMonthDurationInfo");
        json.put("sessionId", sessionId);
        json.put("date", date);
        return json.toString();
    }

    public static String searchCorpinhbList(String sessionId, String groupId,
                                            String searchType, int customerType, int pageNum, int pageSize,
                                            String fuzzyQuery) throws JSONException,
            UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "searchCorpinhbList");
        json.put("sessionId", sessionId);
        json.put("groupId", groupId);
        json.put("searchType", searchType);
        // customerType is an int sent as a number; groupId and searchType stay strings.
        json.put("customerType", customerType);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);
        // Follows the same encoding rule as searchCorphbListOrdered: URL-encode a non-empty
        // fuzzyQuery as UTF-8, or omit it when it is "".
        if (!"".equals(fuzzyQuery)) {
            json.put("fuzzyQuery",
                    URLEncoder.encode(fuzzyQuery, "utf-8"));
        }
        return json.toString();
    }

    public static String deleteBlacklist(String sessionId,
                                         JSONArray phoneList) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "deleteBlacklist");
        json.put("sessionId", sessionId);
        json.put("phoneList", phoneList);

        return json.toString();
    }

    public static String unBindUser(String sessionId, String page,
                                    String pageSize) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "unBindUser");
        json.put("sessionId", sessionId);
        // The key is "page" rather than "pageNum" here. Both values must parse as ints.
        json.put("page", Integer.parseInt(page));
        json.put("pageSize", Integer.parseInt(pageSize));

        return json.toString();
    }

    public static String deleteCallBackNumberList(String sessionId, String id) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "deleteCallBackNumberList");
        json.put("sessionId", sessionId);
        json.put("id", id);

        return json.toString();
    }

    public static String getExtAddrBookUserCount(String sessionId, String entId) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "extAddrBookUserCount");
        json.put("sessionId", sessionId);
        json.put("entId", entId);

        return json.toString();
    }

    public static String deleteCallList(String sessionId,
                                        JSONArray callListIds, String deleteAll, String called) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "deleteCallList");
        json.put("sessionId", sessionId);
        // callListIds is embedded as a nested array as given, whatever deleteAll is.
        json.put("callListIds", callListIds);
        // Only the exact string "true" sets deleteAll to true; "TRUE", "yes" or null all send
        // false. The value is written as a JSON boolean, not a string.
        if ("true".equals(deleteAll))
            json.put("deleteAll", true);
        else {
            json.put("deleteAll", false);
        }

        // called must not be null, because equals is called on it; "" omits the key.
        if (!called.equals("")) {
            json.put("called", called);
        }

        return json.toString();
    }

    public static String getUserCallList(String sessionId, String userId, String pageNum, String pageSize, String userType) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "userCallList");
        json.put("sessionId", sessionId);
        json.put("userId", userId);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);
        // userType is optional; null or "" leaves it out, while paging values are always written
        // as strings.
        if(!TextUtils.isEmpty(userType)){
            json.put("userType", userType);
        }

        return json.toString();
    }

    public static String deleteCustomer(String sessionId, String customerId) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "deleteCustomer");
        json.put("sessionId", sessionId);
        json.put("customerId", customerId);
        return json.toString();
    }

    public static String getUserStatus(String sessionId) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "getUserStatus");
        json.put("sessionId", sessionId);

        return json.toString();
    }

    public static String editCallBackNumberList(String sessionId, String name, String phone, String id) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "editCallBackNumberList");
        json.put("sessionId", sessionId);
        json.put("name", name);
        json.put("phone", phone);
        // id is sent as a string alongside the new name and phone.
        json.put("id", id);

        return json.toString();
    }

    public static String getMeetingPassword(String sessionId) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "meetingPassword");
        json.put("sessionId", sessionId);

        return json.toString();
    }

    public static String editUser(String sessionId, String userId,
                                  String userName, String departmentCode, String position,
                                  String mobilePhone, String mobilePhone2, String mobilePhone3, String password,
                                  String sex, String birthday, String fax, String email,
                                  String postcode, String webSite, String address) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "editUser");
        json.put("sessionId", sessionId);
        json.put("userId", userId);

        // Fields are filtered on null only: an empty string is still written, while null leaves
        // the key out of the body.
        if (userName != null) {
            json.put("userName", userName);
        }
        if (departmentCode != null) {
            json.put("departmentCode", departmentCode);
        }
        if (position != null) {
            json.put("position", position);
        }
        if (mobilePhone != null) {
            json.put("mobilePhone", mobilePhone);
        }
        if (mobilePhone2 != null) {
            json.put("mobilePhone2", mobilePhone2);
        }
        if (mobilePhone3 != null) {
            json.put("mobilePhone3", mobilePhone3);
        }
        // password is the exception: TextUtils.isEmpty drops "" as well as null.
        if (!TextUtils.isEmpty(password)) {
            json.put("password", password);
        }
        if (sex != null) {
            json.put("sex", sex);
        }
        if (birthday != null) {
            json.put("birthday", birthday);
        }
        if (fax != null) {
            json.put("fax", fax);
        }
        if (email != null) {
            json.put("email", email);
        }
        if (postcode != null) {
            json.put("postcode", postcode);
        }
        if (webSite != null) {
            json.put("webSite", webSite);
        }
        if (address != null) {
            json.put("address", address);
        }
        return json.toString();
    }

    /**
     * Description ：上报呼叫挂断事件

     * @param sessionId
     * @param callId
     * @return
     */
    public static String hangUpCallback(String sessionId, String callId) throws JSONException {
        JSONObject json = new JSONObject();
        addCommonFields(json, "hangUpCallback");
        json.put("sessionId", sessionId);
        json.put("callId", callId);

        return json.toString();
    }

    /**
     * Description ：调整菜单栏菜单的顺序
     * @param sessionId
     * @param menuId1
     * @param menuId2
     * @return
     */
    public static String exchangeMenuOrder(String sessionId, String menuId1, String menuId2) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "exchangeMenuOrder");
        json.put("sessionId", sessionId);
        // The two menu ids are sent as given; the method does not check that they differ.
        json.put("menuId1", menuId1);
        json.put("menuId2", menuId2);

        return json.toString();
    }

    public static String holdVideoConference(String sessionId, String title, String password, String confMemo, String type, String callerUserId, String calledUserId) throws JSONException{
        JSONObject json = new JSONObject();
        addCommonFields(json, "holdVideoConference");
        json.put("sessionId", sessionId);
        json.put("title", title);
        json.put("password", password);
        json.put("confMemo", confMemo);
        // type must parse as an int, for example "2" becomes 2. callerUserId and calledUserId stay
        // strings.
        json.put("type", Integer.parseInt(type));
        json.put("callerUserId", callerUserId);
        json.put("calledUserId", calledUserId);

        return json.toString();
    }



}
