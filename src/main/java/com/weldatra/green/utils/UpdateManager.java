package com.weldatra.green.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.weldatra.green.R;
import com.weldatra.green.entity.Update;
import com.weldatra.http.HttpRequestManager;
import com.weldatra.http.callback.FileRequestCallback;

import java.io.File;

/**
 * Keeps the optional update found at start-up and downloads a new version's apk.
 */
public class UpdateManager {
    public static final String ACTION_UPDATE_PROGRESS = "com.weldatra.moonbox.update_progress";
    public static final String ACTION_UPDATE_DOWNLOAD = "com.weldatra.moonbox.update_download";
    private static final String CHANNEL = "update";
    private static final int NOTIFICATION_ID = 0x7e11;
    private static final UpdateManager INSTANCE = new UpdateManager();

    private boolean needCheck;
    private Update update;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

    /**
     * Downloads update.url (a path on the server or a full address) into the app's files. The
     * progress, in percent, goes out as the local broadcast {@link #ACTION_UPDATE_PROGRESS} with
     * the float "progress", and with notify also in a notification; at 100 the system installer
     * is opened with the apk. A failure is shown as a toast.
     *
     * @return the intent that names this download (url and file): the download runs on the http
     * layer's threads, not in a service, so stopping a service with it stops nothing
     */
    public Intent downloadApk(Activity activity, Update update, final boolean notify) {
        final Context app = activity.getApplicationContext();
        File dir = app.getExternalFilesDir("update");
        final File apk = new File(dir != null ? dir : app.getCacheDir(), "green-" + update.versionName + ".apk");
        final NotificationCompat.Builder notification = notify ? notification(app) : null;
        HttpRequestManager.download(this, update.url, apk, new FileRequestCallback() {
            private int percent = -1;

            @Override
            public void onStart() {
                progress(app, notification, 0);
            }

            @Override
            public void onProgress(long progress, long total, long id, String tag) {
                if (total > 0 && (int) (progress * 100 / total) != percent && progress < total) {
                    percent = (int) (progress * 100 / total);
                    progress(app, notification, percent);
                }
            }

            @Override
            public void onSuccess(String path) {
                progress(app, notification, 100);
                install(app, apk);
            }

            @Override
            public void onFailure(String errorInfo) {
                if (notification != null) {
                    ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
                }
                Toast.makeText(app, "更新下载失败：" + errorInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        });
        return new Intent(ACTION_UPDATE_DOWNLOAD).setPackage(app.getPackageName())
                .putExtra("url", update.url).putExtra("path", apk.getPath());
    }

    private static NotificationCompat.Builder notification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "更新", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true);
    }

    private static void progress(Context context, NotificationCompat.Builder notification, int percent) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(ACTION_UPDATE_PROGRESS).putExtra("progress", (float) percent));
        if (notification != null) {
            notification.setProgress(100, percent, false).setContentText(percent + "%");
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(NOTIFICATION_ID, notification.build());
        }
    }

    /**
     * From Android 7 another app is given the apk through the manifest's FileProvider, as a
     * content address it may read; a file address would be refused.
     */
    private static void install(Context context, File apk) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // no installer
            Toast.makeText(context, "请手动安装：" + apk.getPath(), Toast.LENGTH_LONG).show();
        }
    }
}
