/*
 * Handles the two outcomes reported through OnPermissionCallback for a call from a ContatcInfoFragement: onDenied shows
 * one of two denial messages depending on neverAskAgain, and onGranted, when all is true, records the
 * contact and dials it.
 */
package com.talromex.hb.cloud.contacts;

import com.hjq.permissions.OnPermissionCallback;
import com.talromex.dialog.CallTypeDialog;
import com.talromex.hunan.cloud.all.R;
import com.talromex.util.ToastUtil;

import java.util.List;

class ContactPermissionCallback implements OnPermissionCallback {
    final ContatcInfoFragement fragment;
    final String callTarget;

    ContactPermissionCallback(ContatcInfoFragement fragment, String callTarget) {
        this.fragment = fragment;
        this.callTarget = callTarget;
    }

    @Override
    public void onDenied(List<String> permissions, boolean neverAskAgain) {
        if (neverAskAgain) {
            ToastUtil.showMessage(fragment.getContext(), fragment.getString(R.string.permission_denied_never_show));
        } else {
            ToastUtil.showMessage(fragment.getContext(), fragment.getString(R.string.permission_denied));
        }
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            // callerType 5 goes to updateFrequentContact and any other type to
            // saveFrequentContact; either way the dial to callTarget follows. Nothing happens when
            // all is false.
            if (fragment.callerType == 5) {
                fragment.updateFrequentContact();
            } else {
                fragment.saveFrequentContact();
            }
            fragment.directCall("localCall");
            CallTypeDialog.Companion.getLazyInstance().dial(fragment.getActivity(), callTarget);
        }
    }
}
