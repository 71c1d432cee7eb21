/*
 * Maps a string to an uppercase index letter A–Z taken from its first character, with "#" as the
 * catch-all bucket.
 */
package com.talromex.util;

import android.text.TextUtils;

import java.util.ArrayList;

public class LetterIndexUtils {

    public static String getFirstLetter(final String hanzi) {
        if (TextUtils.isEmpty(hanzi)) {
            return "#";
        }
        //数字
        char i = hanzi.toLowerCase().charAt(0);
        if (Character.isDigit(i)) {
            return "#";
        }
        String letter = "#";
        // Only the first character is looked up, and only the first letter of the first entry's
        // target is used. Empty or digit-led input, no match, or a target that does not start with
        // a–z all give "#".
        ArrayList<CharIndex.IndexEntry> result = CharIndex.getInstance().get(hanzi.substring(0, 1));
        if (result != null && result.size() > 0 && result.get(0).target.length() > 0) {
            String fl = result.get(0).target.substring(0, 1).toLowerCase();
            char l = fl.charAt(0);
            if (l >= 'a' && l <= 'z') {
                return fl.toUpperCase();
            }
        }
        return letter;
    }

}
