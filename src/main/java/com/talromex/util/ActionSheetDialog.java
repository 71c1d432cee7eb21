/*
 * The app's loading dialog: a spinner on a rounded dark card, closed by the caller when the work
 * ends (or by Back).
 */
package com.talromex.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(Context context, int theme) {
        super(context, theme);
        // Touches outside the card leave the dialog open; Back still closes it, since the dialog
        // stays cancelable.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null message means the card shows the spinner alone, with no text row under it.
        setContentView(buildContent(getContext(), null));
    }

    /** Spinner plus an optional message under it. */
    static View buildContent(Context context, String message) {
        // Twenty dp are turned into pixels for this screen's density, so the card keeps the same
        // physical size on every screen.
        int pad = PhoneUtils.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // An ARGB value: black at alpha 0xCC, about 80% opaque, so the screen behind shows through
        // faintly.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(PhoneUtils.dip2px(context, 8));
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        // TextUtils.isEmpty is true for both null and "", so no blank text row is added in either
        // case.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            // The gap above the message is half the card padding: at density 2, pad is 40 px and
            // the gap is 20 px.
            text.setPadding(0, pad / 2, 0, 0);
            layout.addView(text);
        }
        return layout;
    }
}
