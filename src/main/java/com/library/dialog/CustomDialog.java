/*
 * Dialog an activity may hold in its dialog field; BasicFragmentActvity cancels it on destroy.
 */
package com.library.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }
}
