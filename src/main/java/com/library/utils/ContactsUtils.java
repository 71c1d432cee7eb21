/*
 * Reads the device address book: one string per contact, "name#number" with up to three numbers
 * ("name#n1#n2#n3"), in display-name order. Needs READ_CONTACTS; returns an empty array without
 * it or when the provider cannot be read.
 */
package com.library.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactsUtils {

    public static String[] getContacts(Context context) {
        Map<Long, List<String>> contacts = new LinkedHashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(1);
                String number = cursor.getString(2);
                if (name == null || number == null) continue;
                number = number.replace(" ", "").replace("-", "");
                List<String> fields = contacts.get(cursor.getLong(0));
                if (fields == null) {
                    fields = new ArrayList<>();
                    fields.add(name.replace("#", ""));
                    contacts.put(cursor.getLong(0), fields);
                }
                if (fields.size() < 4 && !fields.contains(number)) {
                    fields.add(number);
                }
            }
        } catch (SecurityException e) {
            return new String[0];
        }
        String[] result = new String[contacts.size()];
        int i = 0;
        for (List<String> fields : contacts.values()) {
            result[i++] = TextUtils.join("#", fields);
        }
        return result;
    }
}
