/*
 * Start-up screen that asks for the missing runtime permissions, then gets a location fix, then
 * requests version info from the server, and finally opens the splash, login or main screen.
 * onCreate asks only for permissions not yet held; once all are granted, the location helper
 * starts. Each location result saves the position to shared preferences and triggers the version
 * check. The reply shows a maintenance dialog, starts a forced download whose progress arrives as
 * a local broadcast while the screen is resumed, records an optional update, or moves on. A failed
 * request also moves on, and the back key does nothing.
 */
package com.weldatra.green.app.launcher;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.green.app.main.MainActivity;
import com.weldatra.green.app.splash.SplashTimeTaskActivity;
import com.weldatra.green.dialog.MoonBoxAlertDialog;
import com.weldatra.green.dialog.PlainTextDialog;
import com.weldatra.green.entity.Update;
import com.weldatra.green.utils.LocationHelper;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.UmengEventMonitor;
import com.weldatra.green.utils.UpdateManager;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

import java.util.ArrayList;
import java.util.List;

@MVPRouter(viewDelegate = LauncherView.class, modelDelegate = LauncherModel.class)
public class LauncherActivity extends ActivityPresenterDelegate<LauncherModel, LauncherView> implements AMapLocationListener {
  private LocationHelper mLocationHelper;
  private double mLatitude, mLongitude;
  private String mAddress;
  private String province, city, cityCode;
  /**
   * Intent of the download service started by a forced update; onDestroy uses it to stop that
   * service.
   */
  private Intent mService;
  /**
   * License URL from the update reply; goNext passes it to the splash or login screen.
   */
  private String mLicenseUrl;


  private BroadcastReceiver mReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Only the progress action is handled; progress is a percentage, and at 100 the download is
      // done and the launcher closes.
      if (TextUtils.equals(intent.getAction(), "com.weldatra.moonbox.update_progress")) {
        if (mViewDelegate != null) {
          // A missing extra reads as 0, so the bar shows 0%.
          float progress = intent.getFloatExtra("progress", 0);
          mViewDelegate.updateProgress(progress);
          if (progress == 100) {
            finish();
          }
        }
      }
    }
  };
  /**
   * Permissions needed at start; those already granted are skipped before the request.
   */
  String[] permissions = new String[]{
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.CAMERA,
      Manifest.permission.READ_EXTERNAL_STORAGE
  };
  /**
   * Cleared and refilled on each onCreate with the permissions still missing.
   */
  List<String> mPermissionList = new ArrayList<>();

  @Override
  public boolean hasFinishAnimation() {
    return false;
  }



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPermissionList.clear();
    // For example, if only CAMERA is missing, the list holds that one entry and the request asks
    // for it alone.
    for (int i = 0; i < permissions.length; i++) {
      int per = ContextCompat.checkSelfPermission(this, permissions[i]);
      if (per != PackageManager.PERMISSION_GRANTED) {
        mPermissionList.add(permissions[i]);
      }
    }
    if (mPermissionList.isEmpty()) {
      getLocation();
    } else {
      // 1000 is the request code that onRequestPermissionsResult checks for.
      ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 1000);
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 1000) {
      // Location starts only when every permission asked for was granted; a cancelled request
      // (no results) counts as refused.
      boolean granted = grantResults.length > 0;
      for (int result : grantResults) {
        granted &= result == PackageManager.PERMISSION_GRANTED;
      }
      if (granted) {
        getLocation();
      } else {
        // On any refusal, a dialog offers to open this app's system settings or to quit.
        handPermissions();
        for (int i = 0; i < grantResults.length; i++) {
          if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
          }
        }
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  private MoonBoxAlertDialog mDialog;

  private void handPermissions() {
    // The dialog is built once and reused, and it is shown only when not already showing, so
    // repeated refusals do not stack dialogs.
    if (mDialog == null) {
      MoonBoxAlertDialog.Builder builder = new MoonBoxAlertDialog.Builder();
      mDialog = builder
          .setTitle("设置权限")
          .setMessage("月光保盒需要开启权限才能使用,去设置？")
          .setNegativeButton("取  消", new MoonBoxAlertDialog.ButtonClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view) {
              // Cancel closes the launcher, since start-up cannot continue without the
              // permissions.
              finish();
            }
          })
          .setPositiveButton("设  置", new MoonBoxAlertDialog.ButtonClickListener() {
            @Override
            public void onClick(DialogFragment dialog, View view) {
              Intent intent = new Intent();
              intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
              // The package URI points the settings details page at this app.
              Uri uri = Uri.fromParts("package", getPackageName(), null);
              intent.setData(uri);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              Go.startActivity(LauncherActivity.this,intent);
            }
          }).build();

    }
    if (!mDialog.isShowing()) {
      mDialog.show(getSupportFragmentManager(), "PMoonBoxAlertDialog");
    }
  }

  private void getLocation() {
    // This activity is passed as the listener, so every fix arrives in onLocationChanged.
    mLocationHelper = new LocationHelper(this, this, true);
    mLocationHelper.startLocation();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The progress receiver is registered only between onResume and onPause, so progress sent
    // while the screen is paused is not shown.
    unRegisterDownloadReceiver();
  }

  @Override
  protected void onResume() {
    registerDownloadReceiver();
    super.onResume();
    statistics();
  }

  @Override
  protected void onDestroy() {
    // Location updates and any download service started here are stopped when the launcher is
    // destroyed.
    if (mLocationHelper != null) {
      mLocationHelper.stopLocation();
      mLocationHelper.onDestroy();
    }
    if (null != mService) {
      stopService(mService);
    }
    super.onDestroy();
  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    mLatitude = amapLocation.getLatitude();
    mLongitude = amapLocation.getLongitude();
    mAddress = amapLocation.getAddress();
    province = amapLocation.getProvince();
    city = amapLocation.getCity();
    cityCode = amapLocation.getCityCode();
    // Empty address, province and city become 未知, and an empty city code becomes an empty string,
    // so the stored values are never empty except the code.
    if (TextUtils.isEmpty(mAddress)) {
      mAddress = "未知";
    }
    if (TextUtils.isEmpty(province)) {
      province = "未知";
    }
    if (TextUtils.isEmpty(city)) {
      city = "未知";
    }
    if (TextUtils.isEmpty(cityCode)) {
      cityCode = "";
    }
    SpUtils.putString(this, "sp_lat", String.valueOf(mLatitude));
    SpUtils.putString(this, "sp_lon", String.valueOf(mLongitude));
    SpUtils.putString(this, "sp_address", mAddress);
    SpUtils.putString(this, "sp_province", province);
    SpUtils.putString(this, "sp_city", city);
    SpUtils.putString(this, "sp_city_code", cityCode);
    // The version check runs on every location callback, not only the first one.
    checkUpdate();
  }

  private void checkUpdate() {
    // The model reports through onResult, which delegates to onUpdateInfo.
    mModelDelegate.reqUpdateVersion(this, new OnResultListener<Update>() {

      public void onUpdateInfo(Update update) {
        mLicenseUrl = update.licenseUrl;
        handleUpdate(update);
      }

      @Override
      public void onFailed(String errMessage) {
        // A failed request does not block start-up; it goes straight to the next screen.
        goNext();
      }

      @Override
      public void onResult(Update data) {
        onUpdateInfo(data);
      }

    });
  }

  private void handleUpdate(Update update) {
    // Maintenance takes precedence over the version check and never reaches goNext, so the
    // launcher is left only through the dialog.
    if (update.maintaining) {
      handleMaintain(update);
    } else {
      int localVersion = PhoneUtils.getLocalVersion(this);
      // Example: with local version 5, a server version of 6 with force set starts the download
      // and returns; version 6 without force records the update in UpdateManager and carries on;
      // version 5 just carries on.
      if (update.versionCode > localVersion) {//有新版本
        if (update.force) {//强制更新
          forceUpdate(update);
          return;
        } else {//可选升级
          UpdateManager.getInstance().setNeedCheck(true);//启动检测更新
          UpdateManager.getInstance().setUpdate(update);//记录新版本信息
        }
      }
      goNext();
    }
  }

  /**
   * 强制更新
   */
  private void forceUpdate(Update update) {
    // The launcher stays here showing progress; mReceiver finishes it when progress reaches 100.
    mViewDelegate.showProgress();
    mService = UpdateManager.getInstance().downloadApk(this, update, false);
  }

  private void goNext() {
    String token = mModelDelegate.getToken(this);
    Intent intent = new Intent();

    Class nextCls;
    // The splash screen opens until the sp_splash flag is set; after that, a stored token chooses
    // the main screen over login.
    boolean needSplash = !SpUtils.getBoolean(this, "sp_splash");
    if (needSplash) {
      nextCls = SplashTimeTaskActivity.class;
      intent.putExtra("url", mLicenseUrl);
    } else {
      if (TextUtils.isEmpty(token)) {
        nextCls = LoginActivity.class;
        intent.putExtra("url", mLicenseUrl);
      } else {
        nextCls = MainActivity.class;
      }
    }
    intent.setClass(this, nextCls);
    Go.startActivityAndFinishSelf(this,intent);
  }

  private void handleMaintain(Update update) {
    PlainTextDialog.PlainTextBuilder builder = new PlainTextDialog.PlainTextBuilder();
    builder
        .setTitle(update.maintainTitle)
        .setMessage(update.maintainDesc)
        .setCancelable(false);
    // The only button dismisses the dialog and closes the launcher, so start-up ends during
    // maintenance.
    PlainTextDialog dialog = builder.setPositiveButton("我知道了", new PlainTextDialog.PlainTextButtonListener() {
      @Override
      public void onClick(DialogFragment dialog) {
        dialog.dismiss();
        finish();

      }
    }).build();
    dialog.show(getSupportFragmentManager(), PlainTextDialog.class.getSimpleName());
  }

  private void registerDownloadReceiver() {
    // Same action string that mReceiver checks; LocalBroadcastManager delivers only broadcasts
    // sent within this app.
    IntentFilter intentFilter = new IntentFilter("com.weldatra.moonbox.update_progress");
    LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
  }

  private void unRegisterDownloadReceiver() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
  }

  /**
   * 统计用户
   */
  private void statistics() {
    // Runs on every onResume, not only the first.
    UmengEventMonitor.useStatistics(this);
    UmengEventMonitor.mobilePhoneModelsStatistics(this);
  }

  @Override
  public void onBackPressed() {
    // 启动页屏蔽返回键
  }
}
