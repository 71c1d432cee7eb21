/*
 * A waiting dialog with a spinner and a message. It stays up on outside taps; Back does not close
 * it but asks the ReloadListener what to do (e.g. offer to quit the pending operation).
 */
package com.talromex.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.talromex.hunan.cloud.all.R;
import com.talromex.listener.ReloadListener;

public class TitledDialog extends Dialog {

    private final String title;
    private ReloadListener listener;

    public TitledDialog(Context context, String title) {
        super(context, R.style.ActionSheetDialogStyle);
        this.title = title;
    }

    public void setListener(ReloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActionSheetDialog.buildContent(getContext(), title));
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.reload();
        } else {
            super.onBackPressed();
        }
    }
}
