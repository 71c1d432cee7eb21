/*
 * Shows a message in a custom layout through a single Toast held by a singleton. The Toast is
 * created, set short and centred on first use, and later calls only swap in a freshly inflated
 * view and show it again.
 */
package com.talromex.convert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talromex.hunan.cloud.all.R;

/**
 * @desc   : 该类用来控制Toast只有一个
*/
public class ToastHelper {
    private static ToastHelper instance;
    private Toast toast;

    public static synchronized ToastHelper getInstance() {
        if (null == instance) {
            instance = new ToastHelper();
        }
        return instance;
    }

    @SuppressLint("InflateParams") public void showTip(final Context context, String msg) {
        View layout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_tip_toast, null);
        TextView textView = layout.findViewById(R.id.tv_msg);
        textView.setText(msg);

        // The Toast and its view hold only the application context, so no screen is kept alive;
        // later calls reuse the Toast.
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setView(layout);

        toast.show();
    }
}
