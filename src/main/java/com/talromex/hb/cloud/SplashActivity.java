/*
 * Splash screen that decides where the app goes after launch. onCreate drops duplicate launches,
 * then shows a privacy dialog on first run, or else records a daily login and checks for an
 * update. The update check fetches a "code#url" string and compares the code with the installed
 * version code. A newer version is routed through updateHandler to a storage-permission request
 * and then the update dialog. Each path eventually posts updateCheckTask on handler after 100 ms.
 * That task runs the MIUI phone-state check and then navigateNext, which opens UnitMainActivity,
 * MainActivity or LoginActivity. onDestroy nulls handler, so callbacks that arrive late do not
 * navigate.
 */
package com.talromex.hb.cloud;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.annotation.base.BaseBean;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.OnPermissionCallback;
import com.library.utils.EmptyUtils;
import com.library.utils.PinyinUtil;
import com.library.utils.AppVersionUtil;
import com.talromex.entity.LoginUser;
import com.talromex.event.VisibilityFlag;
import com.talromex.global.Global;
import com.talromex.hb.cloud.home_page.manager.MainActivity;
import com.talromex.hb.cloud.home_page.unitmember.UnitMainActivity;
import com.talromex.http.ApiUrls;
import com.talromex.hunan.cloud.all.R;
import com.talromex.iview.IStasticView;
import com.talromex.presenter.StasticPresenter;
import com.talromex.dialog.UpdateDialogs;
import com.talromex.update.dialog.CheckUpdateDialog;
import com.talromex.util.CloudPrefs;
import com.talromex.util.DateUtil;
import com.talromex.util.LogUtil;
import com.talromex.util.PhoneUtils;
import com.talromex.util.RomUtil;
import com.talromex.util.StringUtils;
import com.talromex.util.ToastUtil;
import com.talromex.widget.PrivacyClickSpan;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.yunqu.modules_basic.handler.ActivityHandler;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends RxAppCompatActivity implements IStasticView {

	/**
	 * Captured once when the activity object is built, so navigateNext and recordDailyLogin see
	 * the user as it was at that moment.
	 */
	private LoginUser loginUser = Global.getGlobal().getLoginUser();
	private Context context;
	private Toast toast;



	boolean forceLogin;
	String savedValue;
	private ActivityHandler handler;
	private ActivityHandler updateHandler;
	NavigateRunnable updateCheckTask;

	public SplashActivity() {
		// Created in the constructor, so it exists before onCreate and before any update response
		// can arrive.
		updateHandler = new ActivityHandler(this) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				if (bundle == null) {
					return;
				}
				final String apkUrl = bundle.getString("apkUrl");//更新地址
				// Stored in the field so the permission callback can replace it with a default
				// text.
				updateContent = bundle.getString("value");//更新内容

				String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
						"android.permission.READ_EXTERNAL_STORAGE"};

				XXPermissions permission = XXPermissions.with(SplashActivity.this);
				permission.permission(permissions);
				
				permission.request(new OnPermissionCallback() {
					@Override
					public void onGranted(List<String> permissions, boolean all) {
						if (all) {
							// checkUpdate always sends an empty "value", so this built-in text is
							// the content the dialog shows.
							if (StringUtils.isEmpty(updateContent)) {
								updateContent = "1.解决旧版本中的相关已知BUG。|2.优化了一部分不合理的功能。";
							}
							showUpdateDialog(apkUrl, bundle.getString("title"), updateContent);
						}
					}

					@Override
					public void onDenied(List<String> permissions, boolean never) {
						if (never) {
							ToastUtil.showMessage(SplashActivity.this, getString(R.string.permission_denied_never_show));
						} else {
							ToastUtil.showMessage(SplashActivity.this, getString(R.string.permission_denied));
						}
						// Denying storage access skips the update and continues to the next
						// screen.
						if (handler != null) {
							handler.postDelayed(updateCheckTask, 100);
						}
					}
				});

			}
		};
	}

	boolean isPrivacyShown;

	/**
	 * A saved re-login flag sends the user to LoginActivity even with an active session. Otherwise
	 * user type 4 goes to UnitMainActivity and every other logged-in user to MainActivity.
	 */
	private void navigateNext() {

		if (!forceLogin) {
			if (Global.getGlobal().isLogin()) {
				Intent intent;
				if (this.loginUser.getCorphbInfo() != null && this.loginUser.getCorphbInfo().getUserType() == 4) {
					intent = new Intent(this, UnitMainActivity.class);
				} else {
					intent = new Intent(this, MainActivity.class);
				}


				startActivity(intent);
			} else {
				Intent intent = new Intent(this,  LoginActivity.class);
				startActivity(intent);
			}
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}

		// Finishing here keeps the splash screen out of the back stack.
		finish();

	}

	private void checkUpdate() {
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
				.url(ApiUrls.apkUpdateUrl)
				.build();
		//加入队列，开启线程
		client.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

				runOnUiThread(() -> {
					ToastUtil.showMessage(SplashActivity.this, getString(R.string.update_apk_fail));
					if (handler != null) {
						handler.postDelayed(updateCheckTask, 100);
					}
				});
			}

			@Override
			public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
				//得到服务器返回的具体内容
				if (response.isSuccessful() && response.body() != null) {
					// Example: a body of "\"25#path\"" loses its quotes and splits into version
					// "25" and apkUrl "path". A non-numeric code or a missing '#' throws and is
					// caught below, which goes straight to navigation.
					String responseData = response.body().string().replace("\"", "");
					String[] str = responseData.split("#");
					try {
						String version = str[0];
						//版本号
						int versionCode = Integer.parseInt(version);
						//apk下载的网络地址
						final String apkUrl = str[1];

						int localVersionCode = AppVersionUtil.getVersionCode(context);
						String localVersionName = AppVersionUtil.getVersionName(context);

						LogUtil.logDebug("更新版本", responseData + " " + versionCode + " " + apkUrl);

						// An update is offered only when the server code is strictly greater; an
						// equal or lower code proceeds to navigation.
						if (localVersionCode < versionCode) {
							showToast(getString(R.string.apk_is_obsolete));
							Message message = new Message();
							Bundle b = new Bundle();
							b.putString("apkUrl", apkUrl);
							if (!PinyinUtil.isEmpty(localVersionName)) {
								String[] split = localVersionName.split("\\.");

								// Builds the dialog title from the local version name with its
								// middle part replaced by the server code. For example, local
								// "2.3.1" and code 25 give "2.25.1". Names that do not have
								// exactly three dot-separated parts leave the title as the bare
								// code.
								if (split.length == 3) {
									StringBuilder sb = new StringBuilder();
									sb.append(split[0]).append(".").append(version).append(".").append(split[2]);
									version = sb.toString();
								}
							}
							b.putString("title", version);
							b.putString("value", "");
							message.setData(b);
							if (updateHandler != null) {
								updateHandler.sendMessage(message);
							}
						} else {
							runOnUiThread(() -> {
								if (handler != null) {
									handler.postDelayed(updateCheckTask, 100);
								}
							});
						}
					} catch (Exception e) {
						runOnUiThread(() -> {
							if (handler != null) {
								handler.postDelayed(updateCheckTask, 100);
							}
						});
					}
				} else {
					// The body is closed on a failed response so the connection is released.
					if (response.body() != null) {
						response.body().close();
					}
					runOnUiThread(() -> {
						ToastUtil.showMessage(SplashActivity.this, getString(R.string.update_apk_fail));
						if (handler != null) {
							handler.postDelayed(updateCheckTask, 100);
						}
					});
				}
			}
		});
	}

	@Override
	public void stastic(BaseBean baseBean) {

	}

	@Override
	public void error(String msg) {
		if (TextUtils.isEmpty(msg)) {
			ToastUtil.showToast(this, R.string.network_error_1);
		} else {
			ToastUtil.showMessage(this, msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A splash that is not the task root is a second launch into a running task, so it closes
		// and the existing screens stay.
		if (!isTaskRoot()) {
			finish();
			return;
		}

		// Same case when the launcher only brings an existing task to the front.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}


		setContentView(R.layout.activity_splash);
        handler = new ActivityHandler(this);
		updateCheckTask = new NavigateRunnable();

		// Saves the display name of the current locale's language, not the language code.
		CloudPrefs.setLocale(this, getResources().getConfiguration().locale.getDisplayLanguage());

		context = this;

		savedValue = CloudPrefs.getLogeNumber(this);

		forceLogin = CloudPrefs.isReLogin(this);

		analytics = new StasticPresenter(this);

		// True until the user accepts the privacy dialog, which then clears the preference.
		isPrivacyShown = CloudPrefs.isFirst(this);

		if (isPrivacyShown) {
			showPrivacyDialog();
		} else {
			recordDailyLogin();
			checkUpdate();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (analytics != null) {
			analytics = null;
		}

		if (handler != null) {
			// Removing pending callbacks and nulling handler makes later update callbacks skip
			// navigation, because they all check handler for null.
			handler.removeCallbacks(updateCheckTask);
			handler = null;
		}

		if (updateHandler != null) {
			updateHandler = null;
		}
	}

	String updateContent = "";

	/**
	 * Returns true only on MIUI when READ_PHONE_STATE is granted but the device software version
	 * reads empty. That case is treated as a blocked permission: the splash shows a toast, posts a
	 * VisibilityFlag, finishes and opens the home screen. The caller then skips navigation.
	 */
	private boolean checkMiuiPermission() {
		if (RomUtil.isMiui()) {
			if (XXPermissions.isGranted(this, "android.permission.READ_PHONE_STATE")) {
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String str = telephonyManager.getDeviceSoftwareVersion();

				if (TextUtils.isEmpty(str)) {
					ToastUtil.showMessage(this, getString(R.string.miui_permission_error, getString(R.string.app_name)));
					VisibilityFlag flag = new VisibilityFlag();
					flag.setVisible(true);
					EventBus.getDefault().post(flag);
					finish();

					Intent i = new Intent(Intent.ACTION_MAIN);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addCategory(Intent.CATEGORY_HOME);
					startActivity(i);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The single task posted after every update outcome: permission denied, failure, no newer
	 * version, or dialog confirm or cancel.
	 */
	class NavigateRunnable implements Runnable {

		@Override
		public void run() {
			if (!checkMiuiPermission()) {
				navigateNext();
			}
		}

	}


	private void showPrivacyDialog() {
		final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
		dialog.setCanceledOnTouchOutside(false);

		View view = LayoutInflater.from(this).inflate(R.layout.dialog_private, null);

		TextView con1 = (TextView) view.findViewById(R.id.con_1);
		final Button agree = (Button) view.findViewById(R.id.agree);
		TextView disagree = (TextView) view.findViewById(R.id.disagree);

		con1.setMovementMethod(LinkMovementMethod.getInstance());

		PrivacyClickSpan span = new PrivacyClickSpan(this);

		SpannableString spannableString = new SpannableString(getString(R.string.private_content_1, PhoneUtils.getAppName(this), getString(R.string.private_secret)));

		// The clickable span starts at the length of the private_content_3 text and covers the
		// length of private_secret. This assumes private_content_1 begins with the
		// private_content_3 text. For example, a 20-character prefix and a 6-character secret make
		// characters 20 to 25 clickable.
		spannableString.setSpan(span, getString(R.string.private_content_3, PhoneUtils.getAppName(this)).length(), getString(R.string.private_content_3, PhoneUtils.getAppName(this)).length() + getString(R.string.private_secret).length()
				, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		con1.setText(spannableString);

		// Accepting clears the first-run flag, so the dialog never shows again, and then follows
		// the same path as a normal launch.
		agree.setOnClickListener(view1 -> {
			isPrivacyShown = false;
			CloudPrefs.setFirst(this, false);
			recordDailyLogin();
			checkUpdate();
			dialog.dismiss();
		});

		// Declining only closes the splash; nothing is recorded and no other screen opens.
		disagree.setOnClickListener(view1 -> {
			dialog.dismiss();
			finish();
		});

		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();

		dialogWindow.setGravity(Gravity.CENTER);

		WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();

		dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

		dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		dialogWindow.setAttributes(dialogParams);

		dialog.show();
	}

	/*
	 * 弹出吐司
	 */
	private void showToast(final Object d) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (EmptyUtils.isEmpty(d)) {
					return;
				}
				if (toast == null) {
					toast = Toast.makeText(context, "" + d, Toast.LENGTH_SHORT);
				} else {
					toast.setText("" + d);
					toast.setDuration(Toast.LENGTH_SHORT);
				}
				toast.show();

			}
		});
	}

	/**
	 * Confirming and cancelling both continue to the next screen after 100 ms.
	 */
	private void showUpdateDialog(final String apkUrl, String title, String content) {
		UpdateDialogs.showUpdateDialogWithCallback(this, apkUrl, title, content, new CheckUpdateDialog.DialogCallback() {
			@Override
			public void onConfirm() {
				if (handler != null) {
					handler.postDelayed(updateCheckTask, 100);
				}
			}

			@Override
			public void onCancel() {
				if (handler != null) {
					handler.postDelayed(updateCheckTask, 100);
				}
			}
		});
	}



	StasticPresenter analytics;

	/**
	 * Runs only for a logged-in user with a session id. The "dailyLogin" statistic is sent at most
	 * once per calendar day, when the stored yyyy-MM-dd string differs from today's.
	 */
	private void recordDailyLogin() {
		String sessionId = null;
		if (Global.getGlobal().isLogin()) {
			sessionId = loginUser.getSessionId();
		}
		if (sessionId == null) {
			return;
		}

		String latestDay = CloudPrefs.getUseTime(this);
		String nowDay = DateUtil.formatDateWithPattern("yyyy-MM-dd", Calendar.getInstance().getTime());

		if (!latestDay.equals(nowDay)) {
			CloudPrefs.setUseTime(this, nowDay);
			analytics.getStasticFromActivity("dailyLogin");
		}
	}

}
