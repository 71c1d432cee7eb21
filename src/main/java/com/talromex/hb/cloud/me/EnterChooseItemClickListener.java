/*
 * Handles row clicks in the enterprise list by reading the clicked entry's enterprise and user ids
 * into the EnterChooseActivity it was made for.
 */
package com.talromex.hb.cloud.me;

import android.view.View;
import android.widget.AdapterView;

class EnterChooseItemClickListener implements AdapterView.OnItemClickListener {

    final EnterChooseActivity activity;

    EnterChooseItemClickListener(EnterChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EnterChooseActivity enterChooseActivity = activity;
        // The position indexes enterList directly, so the list behind the adapter must have the
        // same order as enterList.
        enterChooseActivity.selectedEntId = enterChooseActivity.enterList.get(position).getEntId();
        enterChooseActivity.userId = enterChooseActivity.enterList.get(position).getUserId();
        // Clicking the current enterprise still overwrites selectedEntId and userId but shows no
        // switch dialog.
        if (!enterChooseActivity.currentEntId.equals(enterChooseActivity.selectedEntId))
            enterChooseActivity.showConfirmSwitchDialog();
    }
}
