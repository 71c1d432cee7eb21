/*
 * Runs one API request off the main thread. The constructor may create a progress dialog, and
 * onPreExecute shows it. doInBackground posts params[0] to ApiUrls.mainServletUrl and turns the
 * reply into a BaseResponse. onPostExecute then routes that response to the HttpCallback and
 * dismisses the dialog. Response code "006" instead sends the user to LoginActivity and finishes
 * the activity.
 */
package com.talromex.http;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.talromex.entity.BaseResponse;
import com.talromex.hb.cloud.LoginActivity;
import com.talromex.util.DialogFactory;
import com.talromex.util.LogUtil;
import com.talromex.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public abstract class BaseRequestTask extends AsyncTask<String, String, BaseResponse> {

	Activity activity;
	Dialog dialog;
	HttpCallback listener;

	public BaseRequestTask(HttpCallback listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
		dialog = DialogFactory.createActionSheet(activity);
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * When isShowProgress is true, this returns before any dialog is made, so onPreExecute and
	 * onPostExecute skip it. When it is false, it creates the same dialog as the two-argument
	 * constructor.
	 */
	public BaseRequestTask(HttpCallback listener, Activity activity, boolean isShowProgress) {
		this.listener = listener;
		this.activity = activity;

		if (isShowProgress) {
			return;
		}

		dialog = DialogFactory.createActionSheet(activity);
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onPreExecute() {
		if(dialog!=null) {
			dialog.show();
		}
	}

	private boolean isTopActivity(Context context, String cmdName) {
		if (context == null || TextUtils.isEmpty(cmdName)) {
			return false;
		}
		boolean isTop = false;
		// The top activity of the first running task is compared with cmdName by full class name.
		// From LOLLIPOP on getRunningTasks still returns this app's own tasks, which is all this
		// check needs.
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
		if (runningTasks != null && runningTasks.size() > 0) {
			ComponentName cn = runningTasks.get(0).topActivity;
			if (cn != null && cmdName.equals(cn.getClassName())) {
				isTop = true;
			}
		}
		return isTop;
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		String result = null;
		try {
			// Only params[0] is sent. An IO failure leaves result null, which later yields an
			// empty BaseResponse.
			result= HttpPostUtil.post(ApiUrls.mainServletUrl, params[0]);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		LogUtil.logInfo("sender","sender:"+params[0]+", response:"+result);
		String timestamp = "";
		try {
			// The request body itself is parsed as JSON to recover its timestamp. A body that is
			// not JSON leaves timestamp as "".
			JSONObject jsonObject = new JSONObject(params[0]);
			timestamp = jsonObject.getString("timestamp");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Gson gson = new Gson();
		BaseResponse response = null;
		try {
			if(result !=null){
				if(result.length() > 3000){
					LogUtil.logDebug(BaseResponse.class.getSimpleName(), result);
				}else{
					LogUtil.logDebug(BaseResponse.class.getSimpleName(), result);
				}
				// Parse errors are swallowed, so a malformed reply also ends up as an empty
				// BaseResponse.
				response = gson.fromJson(result, BaseResponse.class);
			}
		} catch (Exception e) {
			// 解析失败时使用空响应
		}

		if (response == null) {
			response = new BaseResponse();
		}

		// Both values are set on every response, including the empty fallback, so the raw reply is
		// never lost.
		response.timestamp = timestamp;
		response.result = result;

		return response;
	}

	@Override
	protected void onPostExecute(BaseResponse baseResponse) {
		// A null or empty respCode, as in a reply that carries none, goes to onStart rather than
		// onSuccess.
		if (TextUtils.isEmpty(baseResponse.respCode)) {
			if (listener != null) listener.onStart();
		} else if ("006".equals(baseResponse.respCode)) {
			if (activity != null && (!isTopActivity(activity, LoginActivity.class.getName()))) {
				ToastUtil.showMessage(activity, "会话过期，请重新登录");
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		} else {
			// Every other code goes to onSuccess. Exceptions thrown by the callback are printed,
			// so the dialog below is still dismissed.
			try {
				if (listener != null) listener.onSuccess(baseResponse);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Runs on every path after the callback, and only dismisses a dialog that was created and
		// is still showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
