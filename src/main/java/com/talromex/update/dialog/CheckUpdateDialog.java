/*
 * A dialog with a caller-chosen theme and layout, created through a small builder. builder()
 * returns a Builder, configure stores the activity, theme and layout, and build makes the dialog,
 * attaching a DialogCallback only if the builder holds one. Callers then fetch child views with
 * findView, size the window against the screen with setSize, and show it. Every cancel reports
 * onCancel to the attached callback.
 */
package com.talromex.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * @desc 检查更新对话框
 */
public class CheckUpdateDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = CheckUpdateDialog.class.getSimpleName();

    private Activity activity;

    private OnViewClickListener clickListener;


    //// ============================ABOUT BUILDER

    public static class Builder {

        Activity activity;
        int theme;
        int layout;
        DialogCallback callback;

        public CheckUpdateDialog build() {
            // configure never sets callback, so it stays null unless it is assigned directly, and
            // in that case the constructor without a callback is used.
            if (callback == null) {
                return new CheckUpdateDialog(activity, theme, layout);
            }
            return new CheckUpdateDialog(activity, theme, layout, callback);
        }

        public Builder configure(Activity activity, int theme, int layout) {
            this.activity = activity;
            this.theme = theme;
            this.layout = layout;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    ////============================ABOUT BUILDER END

    private CheckUpdateDialog(Activity context, int theme, int layout) {
        super(context, theme);
        activity = context;
        // Setting the content view here lets findView locate child views straight after build, and
        // touches outside the dialog do not close it.
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    private CheckUpdateDialog(Activity context, int theme, int layout, DialogCallback dialogCallback) {
        super(context, theme);
        activity = context;
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        this.callback = dialogCallback;
    }


    public <T extends View> T findView(int id) {
        // An unchecked cast whose result type is inferred from the assignment, so a wrong type
        // fails with ClassCastException at the call site.
        return (T) super.findViewById(id);
    }

    /**
     * Each ratio scales the activity's default display size and is truncated to whole pixels: 0.8
     * of a 1080-pixel width gives 864. A ratio of 0 leaves that dimension unchanged.
     */
    public void setSize(float widthRatio, float heightRatio) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if (widthRatio != 0f) {
                lp.width = (int) (metrics.widthPixels * widthRatio);
            }
            if (heightRatio != 0f) {
                lp.height = (int) (metrics.heightPixels * heightRatio);
            }
            getWindow().setAttributes(lp);
        }
    }

    private DialogCallback callback;

    /**
     * 对话框回调
     */
    public interface DialogCallback {

        void onConfirm();

        void onCancel();

    }

    @Override
    public void cancel() {
        // Dialog's back-key handling also goes through cancel, so the callback hears about
        // back-key closes as well as button closes.
        super.cancel();
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onViewClick(v);
        }
    }

    public interface OnViewClickListener {

        void onViewClick(View view);

    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void show() {
        super.show();
    }


}
