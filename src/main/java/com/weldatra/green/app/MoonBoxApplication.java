/*
 * Application entry point. In attachBaseContext it starts the Sophix hot-fix SDK before
 * MultiDex.install. In onCreate it publishes the static instance, registers activity lifecycle
 * callbacks, and initializes analytics, HTTP, Mob, network checking, Bluetooth and push. It then
 * queries for a new patch, at most once per interval tracked in shared preferences. The patch
 * listener and the persisted "loadNewPatch" flag decide when to restart: code 1 sets the flag, a
 * later code 18 clears it and restarts only if it was set, and code 12 restarts at once. A restart
 * schedules the launch intent 300 ms ahead with AlarmManager, then kills the process.
 */
package com.weldatra.green.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.weldatra.aspect.net.CheckNetManager;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.bluetooth.BluetoothConfig;
import com.weldatra.green.utils.AndroidPUtils;
import com.weldatra.green.utils.Constant;
import com.weldatra.http.HttpInitializer;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MoonBoxApplication extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null during attachBaseContext and anything
	 * called from it.
	 */
	private static MoonBoxApplication instance = null;

	public static MoonBoxApplication getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Patch setup runs in attachBaseContext, ahead of MultiDex.install and everything in
		// onCreate.
		initSophix(base);
		MultiDex.install(base);
		AndroidPUtils.closeAndroidPDialog();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(new ActivityLifecycle());

		initUmeng();

		// 初始化http
		HttpInitializer.init(this, false);

        MobSDK.init(this);

		CheckNetManager.getInstance().init(this);

		BluetoothConfig.setDebugMode(false);

		//推送初始化
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);

		loadPatchIfDue();
	}

	private void initUmeng() {
		UMConfigure.init(this,"YOUR_UMENG_APP_KEY","Umeng", UMConfigure.DEVICE_TYPE_PHONE,"");
		UMConfigure.setLogEnabled(false);
		UMConfigure.setEncryptEnabled(true);
		MobclickAgent.setDebugMode(false);
	}

	private void initSophix(final Context context) {
		// Stays "0.0.0" if the package lookup throws; the exception is swallowed and setup
		// continues with that version.
		String appVersion = "0.0.0";
		try {
			appVersion = this.getPackageManager().
					getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		Log.i("MoonBoxApplication",appVersion);
		// 初始化SDK
		SophixManager.getInstance().setContext(this)
				.setAppVersion(appVersion)
				.setAesKey(null)
				.setEnableDebug(true)
				.setPatchLoadStatusStub(new PatchLoadStatusListener() {
					@Override
					public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {


						Log.i("MoonBoxApplication",code+" "+info);
						Log.i("MoonBoxApplication",mode+" "+code+" "+info+" "+handlePatchVersion);
						// The flag is read once before the switch, so case 18 sees the value
						// stored by an earlier case 1. Because it is persisted, that earlier
						// callback may come from a previous launch.
						boolean loadNewPatch = SpUtils.getBoolean(context, "loadNewPatch");

						Log.i("MoonBoxApplication",loadNewPatch+" ");

						switch (code) {
							case 1:
								SpUtils.putBoolean(context, "loadNewPatch", true);
								break;
							case 12:
								restartApp();
								break;
							case 18:
								if(loadNewPatch) {
									SpUtils.putBoolean(context, "loadNewPatch", false);
									restartApp();
								}
								break;
						}
					}
				}).initialize();
	}

	private void restartApp () {
		Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		// FLAG_ONE_SHOT makes the pending launch intent usable once, so the alarm can start the
		// app only one time.
		PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Log.i("MoonBoxApplication",Build.VERSION.SDK_INT+"");
		// On API 23 and later, setExactAndAllowWhileIdle lets the alarm fire in idle mode. API
		// 19–22 use setExact. Below 19, plain set is used. Every branch ends by killing the
		// process, the oldest one through its own early return.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mgr.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + 300, restartIntent);
			Log.i("MoonBoxApplication","version >= 6.0");
		}else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Log.i("MoonBoxApplication","version < 19");
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 300, restartIntent);
			SophixManager.getInstance().killProcessSafely();
			return;
		}else {
			Log.i("MoonBoxApplication","version1 9 - 6.0");
			mgr.setExact(AlarmManager.RTC, System.currentTimeMillis() + 300, restartIntent);
		}
		SophixManager.getInstance().killProcessSafely();
	}

	private void loadPatchIfDue() {

		// Elapsed milliseconds since the last query are compared with
		// Constant.MAX_FIND_HOTFIX_PATCH_TIMES. For example, last 1,000,000 and now 1,500,000 give
		// 500,000. The time is stored only when a query is made, so launches inside the window
		// skip it. A clock set backwards gives a negative difference and also skips it.
		long lastLoadTime = SpUtils.getLong(this, "lastLoadPatchTime");
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastLoadTime > Constant.MAX_FIND_HOTFIX_PATCH_TIMES) {
			SophixManager.getInstance().queryAndLoadNewPatch();
			SpUtils.putLong(this, "lastLoadPatchTime", currentTime);
		}
	}
}
