/*
 * Reads the phone's call log (CallLog.Calls, through the ContentResolver), newest first. Without
 * READ_CALL_LOG the list is empty.
 */
package com.talromex.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.talromex.entity.CallLogInfo;

import java.util.ArrayList;
import java.util.List;

public class CallLogReader {

    public List<CallLogInfo> readCallLogs(Context context) {
        List<CallLogInfo> logs = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The projection order (number, cached name, date, type) fixes the column indexes 0 to
            // 3 read below. There is no selection, so every row is returned, and DATE DESC puts
            // the newest call first.
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE, CallLog.Calls.TYPE},
                    null, null, CallLog.Calls.DATE + " DESC");
            // The query can return null; the loop is then skipped and the empty list is returned.
            while (cursor != null && cursor.moveToNext()) {
                CallLogInfo info = new CallLogInfo();
                // A missing number becomes "" so callers can use it without a null check; the
                // cached name may still be null.
                info.setNumber(cursor.getString(0) == null ? "" : cursor.getString(0));
                info.setName(cursor.getString(1));
                info.setDate(cursor.getLong(2));
                info.setType(cursor.getInt(3));
                logs.add(info);
            }
        } catch (SecurityException e) {
            // Without the call-log permission the query throws here, and whatever was collected so
            // far, usually nothing, is returned.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after the exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return logs;
    }
}
