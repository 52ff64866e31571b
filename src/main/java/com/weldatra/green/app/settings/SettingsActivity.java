/*
 * Presenter for the settings screen: the MVP router pairs it with SettingsModel, which makes
 * network requests, and SettingsView, which holds the widgets, reached through the inherited
 * mModelDelegate and mViewDelegate. onCreate registers this activity as click listener for eight
 * views, and onClick sends each id to one action. Actions open other screens through Go, clear the
 * image cache and refresh the size shown, log out, or request update info from the model. The same
 * update request serves both the version check and the feedback page, whose address comes from the
 * response.
 */
package com.weldatra.green.app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Toast;

import com.weldatra.basics.proxy.ImageLoaderProxy;
import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.R;
import com.weldatra.green.app.login.LoginActivity;
import com.weldatra.green.app.product.CheckProductStateActivity;
import com.weldatra.green.app.settings.device.BindDeviceListActivity;
import com.weldatra.green.app.settings.protocol.ProtocolActivity;
import com.weldatra.green.app.web.WebActivity;
import com.weldatra.green.dialog.MoonBoxAlertDialog;
import com.weldatra.green.dialog.MoonBoxProgressDialog;
import com.weldatra.green.dialog.PlainTextDialog;
import com.weldatra.green.entity.Update;
import com.weldatra.green.utils.AppBizUtils;
import com.weldatra.green.utils.CacheDataManager;
import com.weldatra.green.utils.Constant;
import com.weldatra.green.utils.JPushUtils;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.ProgressDialogUtils;
import com.weldatra.green.utils.ToastUtils;
import com.weldatra.green.utils.UpdateManager;
import com.weldatra.mvp.presenter.ActivityPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = SettingsModel.class, viewDelegate = SettingsView.class)
public class SettingsActivity extends ActivityPresenterDelegate<SettingsModel, SettingsView>
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Each case matches an id registered in onCreate; a view whose id is not registered there
        // never reaches this method, and unlisted ids do nothing.
        switch (v.getId()) {
            case R.id.gliv_clear_cache:
                clearCaches();
                break;
            case R.id.gliv_box_state:
                checkBoxState();
                break;
            case R.id.btn_settings_exit:
                showExitDialog();
                break;
            case R.id.settings_device_tv:
                deviceManager();
                break;
            case R.id.settings_protocol_tv:
                seeAgreementAndOa();
                break;
            case R.id.settings_feedback_tv:
                feedback();
                break;
            case R.id.settings_version_tv:
                checkVersionUpdate();
                break;
            case R.id.settings_about_tv:
                goAbout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This id list and the cases in onClick must be kept in step when a settings row is added
        // or removed.
        mViewDelegate.setOnClickListener(this, R.id.btn_settings_exit, R.id.gliv_clear_cache, R.id.gliv_box_state,
                R.id.settings_device_tv, R.id.settings_protocol_tv, R.id.settings_feedback_tv, R.id.settings_version_tv,
                R.id.settings_about_tv);
        // The cache size shown on entry is read once here and is refreshed only after a successful
        // clear.
        mViewDelegate.setTotalCache(getTotalCache());
    }

    private String getTotalCache() {
        return ImageLoaderProxy.getCacheSize(this);
    }

    private void clearCaches() {
        // The dialog is held in a final local so that either callback can close it.
        final MoonBoxProgressDialog progressDialog = ProgressDialogUtils.getProgressDialog(this, "清理中...", false);
        progressDialog.show();
        ImageLoaderProxy.clearCache(SettingsActivity.this, new ImageLoaderProxy.OnClearCacheCallback() {
            @Override
            public void onClearCacheSuccess() {
                // Posting through runOnUiThread keeps the dialog and view updates on the main
                // thread, whichever thread the callback runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.closeProgressDialog(progressDialog);
                        if (mViewDelegate == null) {
                            // if activity has been destroyed
                            return;
                        }
                        mViewDelegate.setTotalCache(getTotalCache());
                    }
                });
            }

            @Override
            public void onClearCacheFailed(final String failedMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils.closeProgressDialog(progressDialog);
                        // On failure the displayed cache size is left unchanged and the server or
                        // loader message is shown as is.
                        Toast.makeText(SettingsActivity.this, failedMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void checkBoxState() {
        Intent intent = new Intent(this, CheckProductStateActivity.class);
        Go.startActivity(this, intent);
    }

    private void deviceManager() {
        Go.startActivity(this, BindDeviceListActivity.class);
    }

    private void seeAgreementAndOa() {
        Go.startActivity(this, ProtocolActivity.class);
    }

    private void showExitDialog() {
        new MoonBoxAlertDialog.Builder()
                .setTitle("确认退出")
                .setMessage("您确定要退出吗？")
                .setPositiveButton("确  定", new MoonBoxAlertDialog.ButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog, View button) {
                        dialog.dismiss();
                        exitLogin();
                    }
                })
                .setNegativeButton("取  消", null)
                .build()
                .show(getSupportFragmentManager(), MoonBoxAlertDialog.class.getSimpleName());
    }

    private void exitLogin() {
        // Logout runs in this order: the push tag and alias are cancelled, the login state and
        // token are cleared, and LoginActivity is started before the other activities are
        // finished.
        JPushUtils.cancelTagAndAlias(SettingsActivity.this);
        CacheDataManager.getInstance().exitLoginStatus();
        CacheDataManager.getInstance().clearLoginToken(this);
        startActivity(new Intent(this, LoginActivity.class));
        // The 500 ms delay gives LoginActivity time to start before ActivityStackManager finishes
        // activities, with LoginActivity passed as the whitelist.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityStackManager.getInstance().finishAllActivityByWhitelist(LoginActivity.class);
            }
        }, 500);
    }

    private void downloadApk(Update update) {
        UpdateManager.getInstance().downloadApk(this, update, true);
    }

    private void forceUpdate() {
        // The dialog cannot be cancelled, so the user must choose between exiting the app and
        // restarting it; no download is started from this dialog.
        new PlainTextDialog.PlainTextBuilder()
                .setTitle("更新提示")
                .setMessage("由于系统软件升级，必须重新启动更新服务，是否重启？")
                .setCancelable(false)
                .setNegativeButton("退出", new PlainTextDialog.PlainTextButtonListener() {
                    @Override
                    public void onClick(DialogFragment baseDialogFragment) {
                        baseDialogFragment.dismiss();
                        finish();
                        AppBizUtils.exitApp(SettingsActivity.this);
                    }
                })
                .setPositiveButton("重启", new PlainTextDialog.PlainTextButtonListener() {
                    @Override
                    public void onClick(DialogFragment baseDialogFragment) {
                        baseDialogFragment.dismiss();
                        AppBizUtils.restartApp(SettingsActivity.this);
                    }
                })
                .build().show(getSupportFragmentManager(), PlainTextDialog.class.getSimpleName());
    }

    private void feedback() {
        // Feedback reuses the version-update request because the Update response carries
        // feedBackUrl; on failure only a toast is shown.
        mModelDelegate.reqUpdateVersion(this, this, new OnResultListener<Update>() {
            @Override
            public void onResult(Update update) {
                onFeedbackInfo(update);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(SettingsActivity.this, message);
            }

            private void onFeedbackInfo(Update result) {
                Intent gotoFeedBack = new Intent(SettingsActivity.this, WebActivity.class);
                // The stored "sp_token" value is added as a query parameter; for example,
                // feedBackUrl "/fb" with token "abc" opens "/fb?token=abc".
                gotoFeedBack.putExtra("webUrl", result.feedBackUrl + "?token="
                        + SpUtils.getString(SettingsActivity.this, "sp_token"));
                gotoFeedBack.putExtra("webTitle", "评价反馈");
                Go.startActivity(SettingsActivity.this, gotoFeedBack);
            }
        });
    }


    private void feedbackMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showCommonToastFromBottom(SettingsActivity.this, "无法跳转市场");
        }
    }

    private void checkVersionUpdate() {
        mModelDelegate.reqUpdateVersion(this, this, new OnResultListener<Update>() {
            // This is a helper on the anonymous listener, not an override; onResult below forwards
            // to it.
            public void onUpdateInfo(Update updateInfo) {
                handleUpdate(updateInfo);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showCommonToastFromBottom(SettingsActivity.this, message);
            }

            @Override
            public void onResult(Update result) {
                onUpdateInfo(result);
            }
        });
    }

    private void handleUpdate(final Update update) {
        // Only a strictly higher server versionCode counts: server 12 against local 11 shows a
        // dialog, while 11 or lower shows the "no new version" toast. A forced update shows only
        // the forced dialog and skips the optional one.
        int localVersion = PhoneUtils.getLocalVersion(this);
        if (update.versionCode > localVersion) {
            if (update.force) {
                forceUpdate();
            } else {
                new PlainTextDialog.PlainTextBuilder()
                        .setTitle("发现新版本")
                        .setMessage(update.desc)
                        .setNegativeButton("忽略当前版本", new PlainTextDialog.PlainTextButtonListener() {
                            @Override
                            public void onClick(DialogFragment baseDialogFragment) {
                                baseDialogFragment.dismiss();
                                // The skipped code is stored under "sp_ignore_version"; nothing in
                                // this class reads it back, so a manual check still offers that
                                // version again.
                                ignoreCurVersion(update.versionCode);
                            }
                        })
                        .setPositiveButton("更新版本", new PlainTextDialog.PlainTextButtonListener() {
                            @Override
                            public void onClick(DialogFragment baseDialogFragment) {
                                baseDialogFragment.dismiss();
                                downloadApk(update);
                            }
                        })
                        .build().show(getSupportFragmentManager(), PlainTextDialog.class.getSimpleName());
            }
        } else {
            ToastUtils.showCommonToastFromBottom(this, "没有发现新版本");
        }
    }

    private void ignoreCurVersion(int versionCode) {
        SpUtils.putInt(this, "sp_ignore_version", versionCode);
    }

    private void goAbout() {
        // Uses the same "webTitle" and "webUrl" extra keys as the feedback page, but with a fixed
        // address from Constant.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("webTitle", "关于月光保盒");
        intent.putExtra("webUrl", Constant.URL_ABOUT);
        Go.startActivity(this, intent);
    }

    private void goSitePolling() {
        Intent goSitePolling = new Intent(this, WebActivity.class);
        goSitePolling.putExtra("webUrl", Constant.URL_SUPPORT_REGION_QUERY);
        goSitePolling.putExtra("webTitle", "支持区域查询");
        Go.startActivity(this, goSitePolling);
    }

}
