/*
 * A date (and optionally time) picker dialog: wheels for year, month, day, hour and minute between
 * a start and an end date, a title, and cancel/confirm buttons. Confirm hands the chosen moment to
 * the listener in the picker's pattern ("yyyy-MM-dd HH:mm" unless another is given); cancel calls
 * listener.cancel(). show(date) / setSelectedDate(date) open it on that date.
 */
package com.talromex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talromex.hunan.cloud.all.R;
import com.talromex.util.PhoneUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Builds its dialog on the first show and reuses it afterwards. Visibility, looping and the title
 * are applied again on every show, but confirmText is read only during the build, so it must be
 * set before the first show.
 */
public class CustomDateALLPicker {

    public interface DateSelectListener {
        void onDateSelected(String date);

        void cancel();
    }

    protected final Context context;
    private final DateSelectListener listener;
    private final SimpleDateFormat format;
    /**
     * Start and end stay at the construction moment when their text does not parse; if both fail,
     * the year wheel holds only the current year and confirm clamps any pick to that moment.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private boolean showHour = true;
    private boolean showMinute = true;
    private boolean loop = true;
    private String title = "";
    private String confirmText;
    protected Dialog dialog;
    private NumberPicker year, month, day, hour, minute;
    protected TextView titleView;

    public CustomDateALLPicker(Context context, DateSelectListener listener, String startDate, String endDate) {
        this(context, listener, startDate, endDate, "yyyy-MM-dd HH:mm");
    }

    public CustomDateALLPicker(Context context, DateSelectListener listener, String startDate, String endDate, String pattern) {
        this.context = context;
        this.listener = listener;
        // The format uses a fixed Locale.CHINA, so parsing and output do not change with the
        // device locale.
        this.format = new SimpleDateFormat(pattern, Locale.CHINA);
        Date s = parse(startDate);
        Date e = parse(endDate);
        if (s != null) start.setTime(s);
        if (e != null) end.setTime(e);
    }

    public void setShowTime(boolean show) {
        showHour = show;
        showMinute = show;
    }

    public void showSpecificTime(boolean show) {
        setShowTime(show);
    }

    public void setShowHour(boolean show) {
        showHour = show;
    }

    public void setShowMinute(boolean show) {
        showMinute = show;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setIsLoop(boolean loop) {
        setLoop(loop);
    }

    public void setCyclic(boolean loop) {
        setLoop(loop);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfirmText(String text) {
        this.confirmText = text;
    }

    public void setSelectedDate(String date) {
        show(date);
    }

    /** Opens the dialog on the given date; an unreadable date opens it on today. */
    public void show(String date) {
        // Only the first call builds; later calls reuse the same wheels, listeners and dialog.
        if (dialog == null) {
            build();
        }
        Calendar c = Calendar.getInstance();
        Date d = parse(date);
        if (d != null) c.setTime(d);
        // The opening date is clamped into [start, end]; an unreadable date becomes today and is
        // clamped the same way.
        if (c.before(start)) c.setTime(start.getTime());
        if (c.after(end)) c.setTime(end.getTime());
        year.setValue(c.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, while the wheel shows 1 to 12.
        month.setValue(c.get(Calendar.MONTH) + 1);
        // updateDays must run before the day is set, so the wheel's maximum already fits the
        // chosen month: for 2024-02 the maximum is 29, and a requested day 31 becomes 29.
        updateDays();
        day.setValue(Math.min(c.get(Calendar.DAY_OF_MONTH), day.getMaxValue()));
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
        hour.setVisibility(showHour ? View.VISIBLE : View.GONE);
        minute.setVisibility(showMinute ? View.VISIBLE : View.GONE);
        // Wrapping is applied again on each show because setLoop may be called between shows.
        for (NumberPicker p : new NumberPicker[]{year, month, day, hour, minute}) {
            p.setWrapSelectorWheel(loop);
        }
        titleView.setText(title);
        dialog.show();
    }

    private Date parse(String text) {
        if (text == null) return null;
        // Tries the picker's own pattern first, then two fixed fallbacks, and returns the first
        // successful parse. DateFormat.parse(String) may stop before the end of the text, so with
        // a "yyyy-MM-dd" pattern, "2024-05-01 10:30" parses as midnight of that day.
        for (SimpleDateFormat f : new SimpleDateFormat[]{format,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)}) {
            try {
                return f.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private NumberPicker wheel(LinearLayout row, int min, int max) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // editing on tap.
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Each wheel gets weight 1, so the visible wheels share the row's width equally; wheels
        // set to GONE give up their share.
        row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // Only the year and month matter for getActualMaximum, so the day is fixed at 1: month 2
        // gives 28 days in 2023 and 29 in 2024.
        c.set(year.getValue(), month.getValue() - 1, 1);
        int value = day.getValue();
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Keeps the current day in range when the month shrinks: day 31 becomes 30 on moving to
        // April.
        day.setValue(Math.min(value, day.getMaxValue()));
    }

    private void build() {
        int pad = PhoneUtils.dip2px(context, 12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(context);
        confirm.setText(confirmText != null ? confirmText : context.getString(R.string.sure));
        confirm.setTextColor(Color.parseColor("#0d8af0"));
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, 0, pad, pad);
        // The year wheel spans only start to end, while the month and day wheels show their full
        // ranges, so picks outside the range are clamped on confirm.
        year = wheel(row, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        month = wheel(row, 1, 12);
        day = wheel(row, 1, 31);
        hour = wheel(row, 0, 23);
        minute = wheel(row, 0, 59);
        // Only changes to the year or month alter the number of days, so only those two wheels get
        // this listener.
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        root.addView(row);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Shows the dialog as a full-width sheet pinned to the bottom of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // A hidden hour or minute counts as 0, so a date-only picker reports midnight of
                // the chosen day.
                c.set(year.getValue(), month.getValue() - 1, day.getValue(),
                        showHour ? hour.getValue() : 0, showMinute ? minute.getValue() : 0, 0);
                if (c.before(start)) c.setTime(start.getTime());
                if (c.after(end)) c.setTime(end.getTime());
                dialog.dismiss();
                // Output uses the picker's pattern; a pattern without time fields drops the hour
                // and minute.
                listener.onDateSelected(format.format(c.getTime()));
            }
        });
    }
}
