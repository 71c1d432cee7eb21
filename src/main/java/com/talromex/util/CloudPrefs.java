/*
 * Keeps app settings and login details in one private SharedPreferences file named "Cloud" behind
 * static get, set and "is" helpers, so every caller reads and writes the same store through a
 * Context. Most string values go through putString2 and getString2, the int reads through getInt2,
 * and the flags through direct getBoolean/putBoolean calls. Every setter ends with apply(), so
 * later reads in the same process see the new value at once. clear2 and remove2 reset keys, after
 * which each getter falls back to its default.
 */
package com.talromex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talromex.entity.LoginMsg;

/**
 * Has no fields or instance state: each method looks up the "Cloud" file again from the Context it
 * is given, so a writer and a reader only share data when they use the same key string.
 */
public class CloudPrefs {

	/**
	 * Defaults to true, so the card shows on outgoing calls until setCallOutShowCard(false) is
	 * stored.
	 */
	public static boolean isCallOutShowCard(Context pContext) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getBoolean("callOutShowCard", true);
	}

	public static boolean isMeeting(Context pContext) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getBoolean("isMeeting", false);
	}

	/**
	 * Reads the flag that setReLogin stores under "isReLogin" and returns false when it was never
	 * written.
	 */
	public static boolean isReLogin(Context pContext) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getBoolean("isReLogin", false);
	}

	public static boolean isRememberPwd(Context pContext) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getBoolean("isRememberPwd", false);
	}

	/**
	 * Returns 0 both for a null context and for a missing key, so a caller cannot tell an unset
	 * count from a stored 0.
	 */
	public static int getInt2(Context context, String key) {
		if (context != null) {
			SharedPreferences share = context.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
			return share.getInt(key, 0);
		}
		return 0;
	}

	/**
	 * The two empty cases differ: a null context gives null, while a valid context with no stored
	 * key gives "", so callers that test only for null will treat an unset key as present.
	 */
	public static String getString2(Context pContext, String key) {
		if (pContext == null) {
			return null;
		}
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getString(key, "");
	}

	/**
	 * Only the flag is stored here; isAgree reads it back and returns false until this has been
	 * called with true.
	 */
	public static void setAgree(Context pContext, boolean isAgree) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putBoolean("isAgree", isAgree).apply();
	}

	public static void setAutoLoadContact(Context pContext, boolean isAutoLoadContact) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putBoolean("isAutoLoadContact", isAutoLoadContact).apply();

	}

	/**
	 * Stores under "bindingPhone" through putString2, so it fails in the same way on a null
	 * context.
	 */
	public static void setBindingPhone(Context pContext, String bindingPhone) {
		putString2(pContext, "bindingPhone", bindingPhone);
	}

	public static void setBlackStudusIsAccuse(Context pContext, String blackStudusIsAccuse) {
		putString2(pContext, "BlackStudusIsAccuse", blackStudusIsAccuse);
	}

	public static void setCallInShowCard(Context pContext, boolean isInCallShowCard) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putBoolean("callInShowCard", isInCallShowCard).apply();
	}

	public static void setCallListIsTrue(Context pContext, String callListIsTrue) {
		putString2(pContext, "CallListIsTrue", callListIsTrue);
	}

	public static void setCallOutShowCard(Context pContext, boolean isOutCallShowCard) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putBoolean("callOutShowCard", isOutCallShowCard).apply();
	}

	public static void setCallbackStatus(Context pContext, String callbackSatus) {
		putString2(pContext, "CallbackStatus", callbackSatus);
	}

	public static void setChangeCallType(Context pContext, String changeCallType) {
		putString2(pContext, "ChangeCallType", changeCallType);
	}

	/**
	 * Writes "messageCode" directly, not through putString2, but into the same "Cloud" file, so
	 * getMessageCode and getString2(context, "messageCode") return the same value.
	 */
	public static void setMessageCode(Context pContext, String messageCode) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putString("messageCode", messageCode).apply();

	}

	public static void setContactsInfo(Context pContext, String contactsInfo) {
		putString2(pContext, "ContactsInfo", contactsInfo);
	}

	public static void setCorphbList(Context pContext, String corphbList) {
		putString2(pContext, "CorphbList", corphbList);
	}

	public static void setFirst(Context pContext, boolean isFirst) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putBoolean("isFirst", isFirst).apply();

	}

	public static void setFirstStart(Context pContext, String firstStart) {
		putString2(pContext, "firstStart", firstStart);
	}

	public static void setLanguage(Context pContext, String language) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putString("language", language).apply();
	}

	public static void setLogeNumber(Context pContext, String logeNumber) {
		putString2(pContext, "LogeNumber", logeNumber);
	}

	public static void setLogePwdm(Context pContext, String logePwdm) {
		putString2(pContext, "LogePwdm", logePwdm);
	}

	/**
	 * Writes the three keys in three separate edits rather than one batch, and getLoginMsg later
	 * reads "extension" and "pwdm" back out of them.
	 */
	public static void saveLoginInfo(Context pContext, String switchboards, String extension, String pwdm) {
		putString2(pContext, "switchboard", switchboards);
		putString2(pContext, "extension", extension);
		putString2(pContext, "pwdm", pwdm);
	}

	/**
	 * The stored flag is true for login by username; isLoginWay reads it back and defaults to
	 * true.
	 */
	public static void setLoginWay(Context pContext, boolean isLoginByUsername) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putBoolean("loginWay", isLoginByUsername).apply();
	}

	public static void setMeeting(Context pContext, boolean meeting) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putBoolean("isMeeting", meeting).apply();
	}

	/**
	 * Removes every key in the "Cloud" file, including saved login details and the first-run flag,
	 * so afterwards isFirst is true again and getLoginMsg returns null.
	 */
	public static void clear2(Context context) {
		SharedPreferences share = context.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().clear().apply();
	}

	public static void setMobilePhone1(Context pContext, String mobilePhone1) {
		putString2(pContext, "mobilePhone1", mobilePhone1);
	}

	/**
	 * Deletes one key, given as its exact stored name, for example "extension"; the matching
	 * getter then returns its default value, such as "" from getString2.
	 */
	public static void remove2(Context pContext, String string) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().remove(string).apply();

	}

	public static void setMobilePhone2(Context pContext, String mobilePhone2) {
		putString2(pContext, "mobilePhone2", mobilePhone2);
	}

	public static boolean isAgree(Context pContext) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getBoolean("isAgree", false);
	}

	public static void setMobilePhone3(Context pContext, String mobilePhone3) {
		putString2(pContext, "mobilePhone3", mobilePhone3);
	}

	public static String getCallbackStatus(Context pContext) {
		return getString2(pContext, "CallbackStatus");
	}

	public static void setMsgToken(Context pContext, String msgToken) {
		putString2(pContext, "msgToken", msgToken);
	}

	public static String getChangeCallType(Context pContext) {
		return getString2(pContext, "ChangeCallType");
	}

	public static void setCountUnusedExtension(Context pContext, String countUnusedExtension) {
		putString2(pContext, "count_unused_extension", countUnusedExtension);
	}

	/**
	 * Defaults to "", unlike getLanguage, which defaults to null.
	 */
	public static String getMessageCode(Context pContext) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getString("messageCode", "");
	}

	public static void setReLogin(Context pContext, boolean isReLogin) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putBoolean("isReLogin", isReLogin).apply();

	}

	public static String getCorphbList(Context pContext) {
		return getString2(pContext, "CorphbList");
	}

	public static void setRememberPwd(Context pContext, boolean isRememberPwd) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putBoolean("isRememberPwd", isRememberPwd).apply();
	}

	/**
	 * Returns true on a fresh install or after clear2 until setFirst(false) is stored.
	 */
	public static boolean isFirst(Context pContext) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getBoolean("isFirst", true);
	}

	public static void setLocale(Context pContext, String locale) {
		putString2(pContext, "locale", locale);
	}

	public static String getFirstStart(Context pContext) {
		return getString2(pContext, "firstStart");
	}

	public static void setThumbnailUrl(Context pContext, String thumbnailUrl) {
		putString2(pContext, "thumbnailUrl", thumbnailUrl);
	}

	/**
	 * Passes null as the default, so an unset language comes back as null rather than "".
	 */
	public static String getLanguage(Context pContext) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getString("language", null);
	}

	public static void setUseTime(Context pContext, String useTime) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putString("useTime", useTime).apply();
	}

	/**
	 * Reads "leavewordCount" through getInt2, so an unset count and a null context both give 0.
	 */
	public static int getLeavewordCount(Context pContext) {
		return getInt2(pContext, "leavewordCount");
	}

	public static void setUserAccount(Context pContext, String userAccount) {
		putString2(pContext, "userAccount", userAccount);
	}

	public static String getLogeNumber(Context pContext) {
		return getString2(pContext, "LogeNumber");
	}

	public static void setUserPassword(Context pContext, String userPassword) {
		putString2(pContext, "userPassword", userPassword);
	}

	public static String getLogePwdm(Context pContext) {
		return getString2(pContext, "LogePwdm");
	}

	public static void setCorpinhbList(Context pContext, String hbId2name) {
		putString2(pContext, "corpinhbList", hbId2name);
	}

	// Returns null when no extension has been saved
	public static LoginMsg getLoginMsg(Context pContext) {
		// getString2 yields null for a null context and "" for a missing key; TextUtils.isEmpty
		// treats both as no saved login.
		String extension = getString2(pContext, "extension");
		if (!TextUtils.isEmpty(extension)) {
			LoginMsg data = new LoginMsg();
			// Reads "extension" again rather than reusing the local value, so the result holds
			// whatever is stored at this moment.
			data.setExtension(getString2(pContext, "extension"));
			// "pwdm" is not checked, so the result may carry "" when only the extension was saved.
			data.setPwdm(getString2(pContext, "pwdm"));
			data.setSwitchboard(getString2(pContext, "switchboard"));
			return data;
		}
		return null;
	}

	/**
	 * Has no null check on context, unlike getString2, so a null context throws here while the
	 * matching read returns null.
	 */
	public static void putString2(Context context, String key, String value) {
		SharedPreferences share = context.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		share.edit().putString(key, value).apply();
	}

	/**
	 * Defaults to true, so a user who never chose a login way is treated as logging in by
	 * username.
	 */
	public static boolean isLoginWay(Context pContext) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getBoolean("loginWay", true);
	}

	public static String getMobilePhone1(Context pContext) {
		return getString2(pContext, "mobilePhone1");
	}

	public static String getMsgToken(Context pContext) {
		return getString2(pContext, "msgToken");
	}

	public static String getCountUnusedExtension(Context pContext) {
		return getString2(pContext, "count_unused_extension");
	}

	public static String getLocale(Context pContext) {
		return getString2(pContext, "locale");
	}

	public static String getThumbnailUrl(Context pContext) {
		return getString2(pContext, "thumbnailUrl");
	}

	/**
	 * Reads the key "u4MobilePhone", which none of the setters here write, so it returns "" unless
	 * some other code stores that key.
	 */
	public static String getU4MobilePhone(Context pContext) {
		return getString2(pContext, "u4MobilePhone");
	}

	/**
	 * Reads the "useTime" string that setUseTime stores, and returns "" when it was never set.
	 */
	public static String getUseTime(Context pContext) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getString("useTime", "");
	}

	public static String getUserAccount(Context pContext) {
		return getString2(pContext, "userAccount");
	}

	public static String getUserPassword(Context pContext) {
		return getString2(pContext, "userPassword");
	}

	/**
	 * Returns false for a null context but true for a stored-nothing case, so the same unset
	 * setting can give different answers depending on whether a context is available.
	 */
	public static boolean isAutoLoadContact(Context pContext) {
		if (pContext == null) {
			return false;
		}
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getBoolean("isAutoLoadContact", true);
	}

	/**
	 * Defaults to true like isCallOutShowCard, but it reads "callInShowCard", which only
	 * setCallInShowCard writes.
	 */
	public static boolean isCallInShowCard(Context pContext) {
		SharedPreferences share = pContext.getSharedPreferences("Cloud", Context.MODE_PRIVATE);
		return share.getBoolean("callInShowCard", true);
	}
}
