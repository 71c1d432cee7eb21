/*
 * The meeting-history date picker: the same wheels as CustomDateALLPicker, with a header showing
 * the currently chosen day. Confirm reports onTimeSelected, the cancel button cancel(), and closing
 * it by Back (or by a tap outside, when allowed) tells the Dismissible.
 */
package com.talromex.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.talromex.listener.Dismissible;

public class CustomDatePicker extends CustomDateALLPicker {

    public interface Callback {
        void onTimeSelected(String time);

        void cancel();
    }

    private final boolean cancelOnTouchOutside;
    private Dismissible dismissListener;

    public CustomDatePicker(Activity activity, final Callback callback, String startDate, String endDate, boolean cancelOnTouchOutside) {
        super(activity, new DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                callback.onTimeSelected(date);
            }

            @Override
            public void cancel() {
                callback.cancel();
            }
        }, startDate, endDate);
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /** The header text, e.g. the chosen day and its weekday. */
    public void setDateText(String text) {
        setTitle(text);
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setDismissListener(Dismissible listener) {
        this.dismissListener = listener;
    }

    @Override
    public void show(String date) {
        super.show(date);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });
    }
}
