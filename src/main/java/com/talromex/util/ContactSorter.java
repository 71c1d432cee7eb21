/*
 * Orders contact lists by the pinyin of the name (A-Z, "#" last) and call lists newest first with a
 * date header row before each day. sort works in place and returns the same list.
 */
package com.talromex.util;

import com.talromex.dbbean.CorphInfoBean;
import com.talromex.entity.CallInfo;
import com.talromex.entity.CallLogInfo;
import com.talromex.entity.CorphbInfo;
import com.talromex.entity.Corpinhb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactSorter {

    /**
     * Contacts (CorphInfoBean, CorphbInfo, Corpinhb) are sorted by name; a device call log
     * (CallLogInfo) is grouped by day instead, and the list then holds the header rows too.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> sort(List<T> list) {
        if (list == null || list.isEmpty()) {
            return list;
        }
        if (list.get(0) instanceof CallLogInfo) {
            List<CallLogInfo> grouped = groupByDate((List<CallLogInfo>) list);
            list.clear();
            list.addAll((List<T>) grouped);
            return list;
        }
        // Each name's letter and pinyin are worked out once here, not again in every comparison.
        final Map<T, String[]> keys = new IdentityHashMap<>();
        for (T item : list) {
            keys.put(item, key(nameOf(item)));
        }
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return compareKeys(keys.get(a), keys.get(b));
            }
        });
        return list;
    }

    private static String nameOf(Object o) {
        if (o instanceof CorphInfoBean) {
            return ((CorphInfoBean) o).getUserName();
        } else if (o instanceof CorphbInfo) {
            return ((CorphbInfo) o).getUserName();
        } else if (o instanceof Corpinhb) {
            return ((Corpinhb) o).getUserName();
        }
        return null;
    }

    /** The name's first letter and its whole pinyin. */
    private static String[] key(String name) {
        return new String[]{LetterIndexUtils.getFirstLetter(name), pinyin(name)};
    }

    /** By first letter ("#" after Z), then by the whole pinyin. */
    private static int compareKeys(String[] a, String[] b) {
        String la = a[0];
        String lb = b[0];
        if (!la.equals(lb)) {
            if ("#".equals(la)) return 1;
            if ("#".equals(lb)) return -1;
            return la.compareTo(lb);
        }
        return a[1].compareTo(b[1]);
    }

    static String pinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (CharIndex.IndexEntry entry : CharIndex.getInstance().get(name)) {
            sb.append(entry.target.toLowerCase());
        }
        return sb.toString();
    }

    /** Newest first, with a title entry (same date, isTitle) opening each day. */
    public static List<CallLogInfo> groupByDate(List<CallLogInfo> logs) {
        List<CallLogInfo> sorted = new ArrayList<>();
        for (CallLogInfo log : logs) {
            if (!log.isTitle()) {
                sorted.add(log);
            }
        }
        Collections.sort(sorted, new Comparator<CallLogInfo>() {
            @Override
            public int compare(CallLogInfo a, CallLogInfo b) {
                return Long.compare(b.getDate(), a.getDate());
            }
        });
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<CallLogInfo> result = new ArrayList<>();
        String lastDay = null;
        for (CallLogInfo log : sorted) {
            String d = day.format(new Date(log.getDate()));
            if (!d.equals(lastDay)) {
                CallLogInfo title = new CallLogInfo();
                title.setTitle(true);
                title.setDate(log.getDate());
                result.add(title);
                lastDay = d;
            }
            result.add(log);
        }
        return result;
    }

    /**
     * Puts a title entry before each new day of a server page (already newest first). lastDay is
     * the day ("yyyy-MM-dd") of the last row already shown, or null, so a day that continues from
     * the previous page gets no second title.
     */
    public static List<CallInfo> groupByDate(List<CallInfo> calls, String lastDay) {
        List<CallInfo> result = new ArrayList<>();
        if (calls == null) {
            return result;
        }
        for (CallInfo call : calls) {
            String start = call.getStartTime() == null ? "" : call.getStartTime();
            String d = start.split(" ")[0];
            if (!d.equals(lastDay)) {
                result.add(new CallInfo(true, start));
                lastDay = d;
            }
            result.add(call);
        }
        return result;
    }

    public static List<CallInfo> insertDateTitles(List<CallInfo> calls, String lastDay) {
        return groupByDate(calls, lastDay);
    }
}
