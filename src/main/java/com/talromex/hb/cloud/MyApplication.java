/*
 * Sets up process-wide services once at startup. onCreate warns on rooted devices and ends the
 * process when the signing-certificate check fails. It then applies the saved language and builds
 * the shared OkHttp client with 10-second timeouts, tuned by HttpConfigurator. It also opens the
 * greenDAO session, registers a home-key watcher that posts a VisibilityFlag on EventBus, and
 * starts ARouter. The saved language is applied earlier in attachBaseContext, and again on every
 * configuration change. The static instance is set in the constructor, but getDaoSession and
 * screenWidth only hold real values after onCreate has run.
 */
package com.talromex.hb.cloud;

import android.content.Context;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.os.StrictMode;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.library.utils.ConvertUtils;
import com.talromex.base.BaseApplication;
import com.talromex.entity.CorpFrameWork;
import com.talromex.event.VisibilityFlag;
import com.talromex.global.Global;
import com.talromex.http.ApiUrls;
import com.talromex.signcheck.SignatureChecker;
import com.talromex.util.CloudPrefs;
import com.talromex.util.ContextProvider;
import com.talromex.util.HomeKeyWatcher;
import com.talromex.util.HttpConfigurator;
import com.talromex.util.PhoneUtils;
import com.talromex.util.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import net.http.client.okhttp.OkHttpManager;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends BaseApplication {


	/**
	 * Assigned in the constructor, so getInstance returns this object even before
	 * attachBaseContext or onCreate runs.
	 */
	private static MyApplication instance;

	private List<CorpFrameWork> corpList = new ArrayList<>();

	public static boolean isDebugMode = false;
	public static boolean isReleaseFlag;
	/**
	 * Filled in by initScreenSize during onCreate and stays 0 until then.
	 */
	public static int screenWidth = 0;

	public MyApplication() {
		instance = this;
	}

	/**
	 * Prefers the language saved in preferences and falls back to the system language code, such
	 * as "en", when nothing is saved.
	 */
	private String resolveLanguage(Context context) {
		String saved = CloudPrefs.getLanguage(context);
		return saved != null ? saved : Locale.getDefault().getLanguage();
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static MyApplication getApplicationInstance() {
		return instance;
	}

	HomeKeyWatcher homeKeyListener;

	/**
	 * The listener posts a VisibilityFlag with visible set to true on each home press; recent-apps
	 * presses are ignored.
	 */
	private void initHomeKeyListener() {
		homeKeyListener = new HomeKeyWatcher(this);
		homeKeyListener.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				VisibilityFlag flag = new VisibilityFlag();
				flag.setVisible(true);
				EventBus.getDefault().post(flag);
			}

			@Override
			public void onRecentAppsPressed() {
			}
		});
		homeKeyListener.register();
	}

	private void initScreenSize() {
		Context context = getApplicationContext();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		float density = dm.density;

	}


	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private DaoMaster.DevOpenHelper dbHelper;
	private SQLiteDatabase database;

	/**
	 * Re-read from preferences just before each applyLocale call, so the locale always follows the
	 * latest saved choice.
	 */
	String language;

	private void applyLocale() {
		LocaleUtils.applyLocale(this, LocaleUtils.getLanguageKey(language));
	}

	/**
	 * Opens a writable "notes-db" database and keeps one DaoSession for the whole process.
	 * greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises.
	 */
	private void initDatabase(){
		dbHelper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
		database = dbHelper.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
	}

	/**
	 * Returns null if called before onCreate has reached initDatabase.
	 */
	public DaoSession getDaoSession() {
		return daoSession;
	}

	public List<CorpFrameWork> getCorpList() {
		return corpList;
	}

	public void setCorpList(List<CorpFrameWork> corpList) {
		this.corpList = corpList;
	}

	@Override
	protected void attachBaseContext(Context base) {
		// The base context is wrapped with the chosen locale before it is attached, so Application
		// resources resolve in that language. Preferences are read through base because this
		// object has no context yet. MultiDex.install must run here, before any secondary-dex
		// class is loaded.
		super.attachBaseContext(LocaleUtils.wrapContext(base, resolveLanguage(base)));
		MultiDex.install(this);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-applies the saved language so a system configuration change does not replace the
		// in-app locale.
		language = CloudPrefs.getLanguage(this);
		applyLocale();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Root检测
		if (PhoneUtils.isRooted()) {
			ToastUtil.showMessage(this, "应用正在root设备上运行");
		}

		SignatureChecker signatureChecker = new SignatureChecker(this, ConvertUtils.convert("4E:B4:48:5B:FA:95:6C:24:A4:AC:A4:00:8E:82:41:D6:9E:72:5F:89"));
		// On a certificate mismatch the process is killed immediately, so nothing after this line
		// runs.
		if (!signatureChecker.verifySignature()) {
			Process.killProcess(Process.myPid());
		}

		// 保存的语言
		language = CloudPrefs.getLanguage(this);
		applyLocale();

		initScreenSize();

		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();

		// 10秒超时时间设置 connectTimeout/readTimeout
		OkHttpClient.Builder newBuilder = new OkHttpClient.Builder()
				.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
				.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);

		// openConnection only builds the connection object without connecting, so this step just
		// hands it to HttpConfigurator. An IOException is printed and startup carries on.
		try {
			URL url = new URL(ApiUrls.mainServletUrl);
			HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
			HttpConfigurator.getInstance().configureConnection(urlConnection);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The same configurator tunes the OkHttp builder before it is built; OkHttpManager then
		// uses that single client for its requests.
		HttpConfigurator.getInstance().configureClient(newBuilder);
		OkHttpManager.initClient(newBuilder.build());

		ContextProvider.init(this);

		initDatabase();

		initHomeKeyListener();

		// Logging and debug mode are switched on before init, the order ARouter needs for them to
		// take effect.
		ARouter.openLog();

        ARouter.openDebug();
        ARouter.init(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Android calls onTerminate only on emulators, so this cleanup does not run on real
		// devices.
		homeKeyListener.unregister();
		ARouter.getInstance().destroy();
	}

	@Override
	public Class<?> getGlobalClass() {
		return Global.class;
	}

}
