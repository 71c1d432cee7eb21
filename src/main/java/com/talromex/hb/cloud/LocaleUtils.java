/*
 * Resolves language keys to Locales and applies them to a Context's resources. getLocale is the
 * shared resolver: applyLocale writes its result into the Resources configuration, and on Android
 * 7.0+ wrapContext returns a new Context built from it. getLanguageKey turns a key into a
 * supported one with a similar fallback.
 */
package com.talromex.hb.cloud;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

public class LocaleUtils {
    /**
     * The keys here are the only supported keys; chinese and simplified_chinese both map to
     * SIMPLIFIED_CHINESE.
     */
    public static HashMap<String, Locale> localeMap = new HashMap<String, Locale>(8) {
        {
            put("english", Locale.ENGLISH);
            put("chinese", Locale.SIMPLIFIED_CHINESE);
            put("simplified_chinese", Locale.SIMPLIFIED_CHINESE);
            put("traditional_chinese", Locale.TRADITIONAL_CHINESE);
        }
    };

    /**
     * Android 7.0 及以上返回应用了指定语言的 Context，否则返回原 Context
     */
    public static Context wrapContext(Context context, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocalizedContext(context, language);
        } else {
            return context;
        }
    }

    public static void applyLocale(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocale(language);
        // setLocale is available from API 17; older devices assign the public locale field
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // The Context returned here is not kept; only the updateConfiguration call above changes
        // the resources.
        wrapContext(context, language);
    }

    public static Locale getLocale(String language) {
        // With an unknown or null key, the device default is kept if its language matches any
        // mapped locale. For example, a default of zh_TW is returned as is, fr_FR falls back to
        // ENGLISH, and an unknown key like german gives the same results.
        if (isSupportedLanguage(language)) {
            return localeMap.get(language);
        } else {
            Locale locale = Locale.getDefault();
            for (String key : localeMap.keySet()) {
                if (TextUtils.equals(localeMap.get(key).getLanguage(), locale.getLanguage())) {
                    return locale;
                }
            }
            return Locale.ENGLISH;
        }
    }

    /**
     * A supported key is returned unchanged. A null key with a zh_CN default returns zh, the
     * locale's language code rather than a map key, and every other case returns english.
     */
    public static String getLanguageKey(String language) {
        if (isSupportedLanguage(language)) {
            return language;
        } else {
            if (null == language) {
                Locale locale = Locale.getDefault();
                for (String key : localeMap.keySet()) {
                    if (TextUtils.equals(localeMap.get(key).getLanguage(), locale.getLanguage())) {
                        return locale.getLanguage();
                    }
                }
            }
            return "english";
        }
    }

    private static boolean isSupportedLanguage(String language) {
        return localeMap.containsKey(language);
    }

    private static Context createLocalizedContext(Context context, String language) {
        Resources resources = context.getResources();
        Locale locale = getLocale(language);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the locale list is also replaced with a list holding only this locale.
            configuration.setLocales(new LocaleList(locale));
        }
        return context.createConfigurationContext(configuration);
    }
}
