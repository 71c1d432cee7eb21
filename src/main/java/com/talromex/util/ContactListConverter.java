/*
 * Turns member and customer lists into lettered lists: sorted by the pinyin of the name, with a
 * header entry before each first letter ("#" for names that start with no letter, last).
 */
package com.talromex.util;

import android.content.Context;
import android.text.TextUtils;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;

import java.util.ArrayList;
import java.util.List;

public class ContactListConverter {

    /** Members with a header CorphbInfo (firstChar only, no userId or userName) per letter. */
    public static List<CorphbInfo> groupByFirstChar(Context context, List<CorphbInfo> members) {
        List<CorphbInfo> sorted = new ArrayList<>();
        for (CorphbInfo m : members) {
            if (m.getUserName() != null) {
                m.setFirstChar(LetterIndexUtils.getFirstLetter(m.getUserName()));
                sorted.add(m);
            }
        }
        ContactSorter.sort(sorted);
        List<CorphbInfo> result = new ArrayList<>();
        String last = null;
        for (CorphbInfo m : sorted) {
            if (!m.getFirstChar().equals(last)) {
                last = m.getFirstChar();
                result.add(new CorphbInfo(last));
            }
            result.add(m);
        }
        return result;
    }

    public static List<CorphbInfo> sortByPinyin(Context context, List<CorphbInfo> members) {
        return groupByFirstChar(context, members);
    }

    /** Contacts with a header CorphInfoBean (firstChar set, userName null) per letter. */
    public static List<CorphInfoBean> sortByPinyin(List<CorphInfoBean> contacts) {
        List<CorphInfoBean> sorted = new ArrayList<>();
        for (CorphInfoBean c : contacts) {
            if (c.getUserName() != null) {
                c.setFirstChar(LetterIndexUtils.getFirstLetter(c.getUserName()));
                sorted.add(c);
            }
        }
        ContactSorter.sort(sorted);
        List<CorphInfoBean> result = new ArrayList<>();
        String last = null;
        for (CorphInfoBean c : sorted) {
            if (!c.getFirstChar().equals(last)) {
                last = c.getFirstChar();
                CorphInfoBean header = new CorphInfoBean();
                header.setFirstChar(last);
                result.add(header);
            }
            result.add(c);
        }
        return result;
    }

    /** Customers with a header Corpinhb (initial only, no custId or nameJianpin) per letter. */
    public static List<Corpinhb> convert(List<Corpinhb> customers) {
        List<Corpinhb> sorted = new ArrayList<>();
        for (Corpinhb c : customers) {
            if (!TextUtils.isEmpty(c.getCustId()) || !TextUtils.isEmpty(c.getNameJianpin())) {
                c.setInitial(LetterIndexUtils.getFirstLetter(c.getUserName()));
                sorted.add(c);
            }
        }
        ContactSorter.sort(sorted);
        List<Corpinhb> result = new ArrayList<>();
        String last = null;
        for (Corpinhb c : sorted) {
            if (!c.getInitial().equals(last)) {
                last = c.getInitial();
                Corpinhb header = new Corpinhb();
                header.setInitial(last);
                result.add(header);
            }
            result.add(c);
        }
        return result;
    }
}
