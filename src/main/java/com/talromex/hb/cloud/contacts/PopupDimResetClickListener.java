/*
 * On click, restores the activity's background alpha to 1.0 and then dismisses the given popup,
 * undoing any dimming of the screen behind it.
 */
package com.talromex.hb.cloud.contacts;

import android.view.View;
import android.widget.PopupWindow;

import com.talromex.util.OptionPopup;

class PopupDimResetClickListener implements View.OnClickListener {
    final DeptContActivity activity;
    final PopupWindow popupWindow;

    PopupDimResetClickListener(DeptContActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        OptionPopup.setBackgroundAlpha(1.0F, activity.currentActivity);
        popupWindow.dismiss();
    }
}
