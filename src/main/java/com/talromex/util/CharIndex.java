/*
 * Splits a string into index entries, one per character: a Chinese character gets its Hanyu
 * pinyin (lower case, no tone) as target, any other character itself.
 */
package com.talromex.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class CharIndex {

    public static class IndexEntry {
        /** The character as written. */
        public String source;
        /** Its pinyin, or the character itself when it has none. */
        public String target;
    }

    private static CharIndex instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharIndex() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized CharIndex getInstance() {
        if (instance == null) {
            instance = new CharIndex();
        }
        return instance;
    }

    public ArrayList<IndexEntry> get(String text) {
        ArrayList<IndexEntry> entries = new ArrayList<>();
        if (text == null) {
            return entries;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            IndexEntry entry = new IndexEntry();
            entry.source = String.valueOf(c);
            entry.target = entry.source;
            try {
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyin != null && pinyin.length > 0) {
                    entry.target = pinyin[0];
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            entries.add(entry);
        }
        return entries;
    }
}
