/*
 * Shows short toasts through one shared Toast built from the application context, reusing it for
 * later messages instead of stacking new ones.
 */
package com.talromex.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	protected static Toast toast = null;

	private static String lastMessage = null;

	private static long currentTime = 0, lastShowTime = 0;

	public static void showToast(Context context, int id) {
		String msg = context.getString(id);
		showMessage(context, msg);
	}

	public static void showMessage(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
			toast.show();
			lastShowTime = System.currentTimeMillis();
		} else {
			currentTime = System.currentTimeMillis();
			// A repeat of lastMessage shows again only if the gap since lastShowTime is greater
			// than Toast.LENGTH_SHORT, a duration flag whose value is 0 rather than a millisecond
			// count; a new message replaces the text and shows at once.
			if (msg.equals(lastMessage)) {
				if (currentTime - lastShowTime > Toast.LENGTH_SHORT) {
					toast.show();
				}
			} else {
				lastMessage = msg;
				toast.setText(msg);
				toast.show();
			}
		}
		lastShowTime = currentTime;

	}

	public static void showMessageAtGravity(Context context, String msg, int gravity) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
			// Gravity is set on the shared Toast, so it stays in effect for later showMessage
			// calls too.
			toast.setGravity(gravity, 0, 0);
			toast.show();
			lastShowTime = System.currentTimeMillis();
		} else {
			currentTime = System.currentTimeMillis();
			if (msg.equals(lastMessage)) {
				if (currentTime - lastShowTime > Toast.LENGTH_SHORT) {
					toast.setGravity(gravity, 0, 0);
					toast.show();
				}
			} else {
				lastMessage = msg;
				toast.setText(msg);
				toast.setGravity(gravity, 0, 0);
				toast.show();
			}
		}
		lastShowTime = currentTime;

	}
}
