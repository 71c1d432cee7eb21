/*
 * Stand-in for the VoIP SDK: reads an Android system property (android.os.SystemProperties,
 * reached by reflection); an unset or unreadable property gives "".
 */
package com.jaltatia.clientservices.media;

public class Utils {

    public static String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
