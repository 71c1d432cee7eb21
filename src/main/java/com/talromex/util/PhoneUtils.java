/*
 * Static phone and screen helpers: dp/px conversion, screen and bar sizes, app name, network and
 * root checks, keyboard hiding, text sharing, number/e-mail/fax/postcode checks, and masking of
 * mobile numbers ("138****8000") for users who must not see them in full. Several callers use
 * different names for the same check or mask; each name below leads to the same rule.
 */
package com.talromex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {

    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final Pattern EMOJI_TOKEN = Pattern.compile("\\[([\u4E00-\u9FA5\\w])+\\]");

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** The Android id of this device; empty before ContextProvider has been initialised. */
    public static String getDeviceId() {
        Context context = ContextProvider.get();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** True when an su binary is found on one of the usual paths. */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String path : paths) {
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the system share sheet with the text; subject may be empty. */
    public static void shareText(Activity activity, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    public static void log(String msg) {
        Log.d("PhoneUtils", String.valueOf(msg));
    }

    public static boolean createDirs(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /**
     * Text for an input field in which every known "[name]" token shows as its emoji image, sized
     * to the field's text.
     */
    public static SpannableString formatInputText(Context context, EditText editText, String text) {
        SpannableString spannable = new SpannableString(text);
        int size = (int) editText.getTextSize();
        Matcher matcher = EMOJI_TOKEN.matcher(text);
        while (matcher.find()) {
            Integer id = EmojiMap.resourceIds.get(matcher.group());
            if (id != null) {
                Drawable drawable = context.getResources().getDrawable(id);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** Null becomes the empty string; other values are returned as they are. */
    public static String formatNumber(String number) {
        return number == null ? "" : number;
    }

    // ---- checks ----

    /** Digits with an optional leading "+" and inner "-", 3 to 20 characters. */
    public static boolean isPhoneNumber(String number) {
        return number != null && number.trim().matches("^\\+?\\d[\\d-]{2,19}$");
    }

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isMobileNumber(String number) {
        return number != null && number.trim().matches(MOBILE);
    }

    public static boolean isMobilePhone(String number) {
        return isMobileNumber(number);
    }

    public static boolean isValidPhone(String number) {
        return isMobileNumber(number);
    }

    public static boolean isValidNumber(String number) {
        return isMobileNumber(number);
    }

    /** 6 to 16 characters, letters and digits only, with at least one of each. */
    public static boolean isValidPwd(String pwd) {
        return pwd != null && pwd.matches("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.trim().matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** Fixed-line form: optional area code (0 + 2-3 digits), 7-8 digits, optional extension. */
    public static boolean isFax(String fax) {
        return fax != null && fax.trim().matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
    }

    public static boolean isPostCode(String code) {
        return code != null && code.trim().matches("^\\d{6}$");
    }

    public static boolean isPostcode(String code) {
        return isPostCode(code);
    }

    public static boolean hasSpace(String text) {
        return text != null && text.matches(".*\\s.*");
    }

    public static boolean containsSpace(String text) {
        return hasSpace(text);
    }

    // ---- masking: only mobile numbers are masked ----

    public static boolean shouldEncrypt(String number) {
        return isMobileNumber(number);
    }

    public static boolean canEncrypt(String number) {
        return isMobileNumber(number);
    }

    public static boolean isEncryptable(String number) {
        return isMobileNumber(number);
    }

    public static boolean isEncryptedPhone(String number) {
        return isMobileNumber(number);
    }

    public static boolean isEncryptedNumber(String number) {
        return isMobileNumber(number);
    }

    public static boolean isSecret(String number) {
        return isMobileNumber(number);
    }

    /** "13800138000" gives "138****8000"; values that are not mobile numbers are returned unchanged. */
    public static String maskNumber(String number) {
        if (!isMobileNumber(number)) {
            return number;
        }
        String n = number.trim();
        return n.substring(0, 3) + "****" + n.substring(7);
    }

    public static String maskPhone(String number) {
        return maskNumber(number);
    }

    public static String maskPhoneNumber(String number) {
        return maskNumber(number);
    }

    public static String hidePhoneNumber(String number) {
        return maskNumber(number);
    }

    public static String encrypt(String number) {
        return maskNumber(number);
    }

    public static String encryptPhone(String number) {
        return maskNumber(number);
    }

    public static String encryptPhoneNumber(String number) {
        return maskNumber(number);
    }

    public static String encryptNumber(String number) {
        return maskNumber(number);
    }
}
