/*
 * Restores the activity's background alpha to 1.0 whenever the popup closes, so the screen is not
 * left dimmed however it was dismissed.
 */
package com.talromex.hb.cloud.contacts;

import android.widget.PopupWindow;

import com.talromex.util.OptionPopup;

class PopupDimResetDismissListener implements PopupWindow.OnDismissListener {
    final DeptContActivity activity;

    PopupDimResetDismissListener(DeptContActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        OptionPopup.setBackgroundAlpha(1.0F, activity.currentActivity);
    }
}
