/*
 * Searches the phone's own address book (ContactsContract, through the ContentResolver) and returns
 * each matching contact as a CorphInfoBean without userId, carrying the name and up to three
 * numbers. Without READ_CONTACTS the result is empty. filter narrows an in-memory member list.
 */
package com.talromex.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CorphbInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactDbQuery {

    /** Contacts whose name or number contains the keyword. */
    public static List<CorphInfoBean> query(Context context, String keyword) {
        // The keyword is wrapped in % for a substring match and bound to both placeholders, so a
        // name or a number may match. A null keyword becomes "%%", which matches every row whose
        // name or number is not null.
        String like = "%" + (keyword == null ? "" : keyword) + "%";
        return load(context, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR "
                + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?", new String[]{like, like});
    }

    /**
     * These aliases, down to searchLocalContacts, each pass the keyword unchanged to query.
     */
    public static List<CorphInfoBean> queryByKeyword(Context context, String keyword) {
        return query(context, keyword);
    }

    public static List<CorphInfoBean> queryContacts(Context context, String keyword) {
        return query(context, keyword);
    }

    public static List<CorphInfoBean> queryLocalContacts(Context context, String keyword) {
        return query(context, keyword);
    }

    public static List<CorphInfoBean> search(Context context, String keyword) {
        return query(context, keyword);
    }

    public static List<CorphInfoBean> searchLocalContacts(Context context, String keyword) {
        return query(context, keyword);
    }

    /** Contacts whose name is exactly the given one. */
    public static List<CorphInfoBean> queryByName(Context context, String name) {
        // An exact match on the display name; a null name becomes "" and so matches only contacts
        // with an empty name.
        return load(context, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ?",
                new String[]{name == null ? "" : name});
    }

    /** Members (rows with a userId) whose name, its pinyin, or a number contains the text. */
    public static List<CorphbInfo> filter(List<CorphbInfo> members, String text) {
        List<CorphbInfo> result = new ArrayList<>();
        // The key is trimmed and lower-cased, and contains lower-cases each field, so the match
        // ignores case. Blank text leaves "", which every pinyin string contains, so every member
        // with a userId is returned.
        String key = text == null ? "" : text.trim().toLowerCase();
        for (CorphbInfo m : members) {
            // Rows without a userId are skipped, for example the letter header rows built by
            // ContactListConverter.
            if (TextUtils.isEmpty(m.getUserId())) {
                continue;
            }
            // ContactSorter.pinyin turns a null name into "", so a member without a name can still
            // match by phone number.
            if (contains(m.getUserName(), key) || ContactSorter.pinyin(m.getUserName()).contains(key)
                    || contains(m.getMobilePhone(), key) || contains(m.getMobilePhone2(), key)
                    || contains(m.getMobilePhone3(), key)) {
                result.add(m);
            }
        }
        return result;
    }

    private static boolean contains(String value, String key) {
        return value != null && value.toLowerCase().contains(key);
    }

    private static List<CorphInfoBean> load(Context context, String selection, String[] args) {
        // The Phone table has one row per number, so a contact with three numbers arrives three
        // times. The map keyed by CONTACT_ID merges those rows into one bean and keeps the
        // first-seen order, which is the DISPLAY_NAME ASC order of the query.
        Map<Long, CorphInfoBean> contacts = new LinkedHashMap<>();
        Map<Long, Integer> numberCount = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    selection, args, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // Spaces and hyphens are removed, so "138 0013-8000" is stored as "13800138000"; a
                // null number becomes "".
                String number = cursor.getString(2) == null ? "" : cursor.getString(2).replaceAll("[\\s-]", "");
                CorphInfoBean bean = contacts.get(id);
                if (bean == null) {
                    bean = new CorphInfoBean();
                    // The name comes from the contact's first row; later rows only add numbers.
                    bean.setUserName(cursor.getString(1));
                    contacts.put(id, bean);
                    numberCount.put(id, 0);
                }
                // The counter picks the next free slot: the first number goes into mobilePhone,
                // the second into mobilePhone2 and the third into mobilePhone3. A fourth or later
                // number is counted but not stored.
                int n = numberCount.get(id);
                if (n == 0) {
                    bean.setMobilePhone(number);
                } else if (n == 1) {
                    bean.setMobilePhone2(number);
                } else if (n == 2) {
                    bean.setMobilePhone3(number);
                }
                numberCount.put(id, n + 1);
            }
        } catch (SecurityException e) {
            // Without the contacts permission the query throws, and the contacts collected so far,
            // usually none, are returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The result is a new list of the merged beans in map order; a contact without a name
        // keeps userName null.
        return new ArrayList<>(contacts.values());
    }
}
