package com.talromex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

public class StatusBarUtil {
	public static void applyStatusBarHeight(Activity activity, LinearLayout statusView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusView.setVisibility(View.VISIBLE);
			int statusHeight = PhoneUtils.getStatusBarHeight(activity);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusView.getLayoutParams();
			params.height = statusHeight;
			statusView.setLayoutParams(params);
		}
	}

	/** Dark status-bar icons can be set from Android 6.0 on. */
	public static boolean needAdapt(Context context) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	/** A white status bar with dark icons over the screen's white title bars. */
	public static void adapt(View decorView, Context context) {
		if (context instanceof Activity) {
			((Activity) context).getWindow().setStatusBarColor(Color.WHITE);
		}
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
}
