package com.talromex.util;

import android.app.Activity;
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
}
