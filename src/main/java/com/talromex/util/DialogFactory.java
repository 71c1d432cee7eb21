/*
 * Static dialog factories; each returns null when context is null, so callers must check before
 * showing the dialog.
 */
package com.talromex.util;

import android.app.Dialog;
import android.content.Context;

import com.talromex.hunan.cloud.all.R;
import com.talromex.listener.ReloadListener;

public class DialogFactory {

    /**
     * Attaches the ReloadListener to the new TitledDialog; callers receive it typed only as a
     * plain Dialog.
     */
    public static Dialog createTitledDialog(Context context, String title, ReloadListener listener) {
        TitledDialog dialog = null;
        if (context != null) {
            dialog = new TitledDialog(context, title);
        }
        if (dialog != null) {
            dialog.setListener(listener);
        }
        return dialog;
    }

    public static Dialog createActionSheet(Context context) {
        Dialog dialog = null;
        if (context != null) {
            dialog = new ActionSheetDialog(context, R.style.ActionSheetDialogStyle);
        }
        return dialog;
    }

}
