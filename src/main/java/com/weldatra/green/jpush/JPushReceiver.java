/*
 * Handles push-service broadcasts by branching on the intent action in onReceive. A delivered
 * custom message posts two refresh events and then raises a local notification whose tap opens
 * MessageActivity with the raw message text as its param. A delivered notification posts the same
 * events and parses its extras. An opened notification parses the extras JSON into the extra field
 * and then starts MessageActivity with that object's param, so parsing has to run first.
 * Registration, rich-push and connection actions are only logged, and every exception inside
 * onReceive is caught and printed.
 */
package com.weldatra.green.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.weldatra.green.R;
import com.weldatra.green.app.message.MessageActivity;
import com.weldatra.green.entity.JPushExtra;
import com.weldatra.green.entity.RxBusEntity.NeedToRefresh;
import com.weldatra.green.entity.RxBusEntity.NeedToRefreshMessage;
import com.weldatra.green.utils.RxBus;

import java.util.concurrent.atomic.AtomicInteger;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Instance state written by parseExtras and read by openMessage within the same broadcast.
     */
    private JPushExtra extra;

    /** Source of distinct notification ids and request codes across received messages. */
    private static final AtomicInteger NEXT_ID =
            new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    /***
     * 解析通知推送中的数据
     */
    private void parseExtras(Context context, Bundle bundle) {
        // The title and alert text are only logged; only the extras string is kept.
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.d("JPushReceiver", " title : " + title);
        String s = bundle.getString("cn.jpush.android.ALERT");
        Log.d("JPushReceiver", "message : " + s);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, so extra ends up null when no extras
        // arrive. Malformed JSON throws, and onReceive catches it.
        extra = gson.fromJson(extras, JPushExtra.class);
        Log.d("JPushReceiver", "extras : " + extras);
    }

    /***
     * 打开界面
     */
    private void openMessage(Context context, Bundle bundle) {
        // extra was parsed from this broadcast; a push without extras opens with no param.
        String param = extra == null ? null : extra.getParam();
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("param", param);
        // A receiver's context is not an Activity, so without FLAG_ACTIVITY_NEW_TASK startActivity
        // throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /***
     * 发送通知
     */
    private void showNotification(Context context, Bundle bundle) {
        // The raw message is used both as the visible text and as the param handed to
        // MessageActivity, unlike openMessage, which takes param from the parsed extras.
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String param = message;
        Intent activityIntent = new Intent(context,
                MessageActivity.class);
        activityIntent.putExtra("param", param);
        // CLEAR_TOP finishes any activities above an existing MessageActivity in the task, so that
        // instance gets the intent.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each notification uses its own request code, so every PendingIntent keeps its own param.
        int notificationId = NEXT_ID.getAndIncrement();
        // FLAG_UPDATE_CURRENT only matters if a request code repeats; then the older
        // PendingIntent's extras are replaced by this intent's.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
                activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The same id has to name the created channel and the builder's channel; if they differ,
        // the notification is not shown on Android 8.0 and later.
        String channelId = "1";

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0. Creating the same id again on every message is allowed,
        // and the system keeps the existing channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "channel_name";
            NotificationChannel notificationChannel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        // Auto-cancel removes the notification when it is tapped. DEFAULT_ALL asks for sound,
        // vibration and lights, which the channel settings govern from Android 8.0 on.
        mBuilder.setAutoCancel(true)
                .setContentText(message)
                .setContentTitle("月光保盒")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(contentIntent);
        // Each message gets its own id, so a later one does not replace an earlier one.
        notificationManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Posts two payload-free events in a fixed order, general refresh first and then message
     * refresh, so subscribers react to the event type alone.
     */
    public void postRefreshEvents(){
        RxBus.getInstance().post(new NeedToRefresh());
        RxBus.getInstance().post(new NeedToRefreshMessage());
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // A broadcast without extras gives null here, and the first bundle read then throws
            // and lands in the catch below.
            Bundle bundle = intent.getExtras();
            // Calling equals on the constant keeps a null action from throwing; such a broadcast
            // falls to the final else and is logged.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d("JPushReceiver", "JPush 用户注册成功" + ",Registration Id: " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String customMessage = bundle.getString("cn.jpush.android.MESSAGE");
                Log.d("JPushReceiver", "接受到推送下来的自定义消息(内容为): " + customMessage);

                // The events go out before the notification is built, so subscribers are told even
                // if building the notification fails.
                postRefreshEvents();
                //发送通知
                showNotification(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("JPushReceiver", "接收到推送下来的通知");

                String extras = bundle.getString("cn.jpush.android.EXTRA");

                // TextUtils.isEmpty is true for both null and "", so either case skips this log.
                if (!TextUtils.isEmpty(extras)) {
                    Log.d("JPushReceiver", "接收到推送下来的通知附加字段" + extras);
                }

                // The parsed extras stay in this instance's extra field; this branch opens
                // nothing.
                postRefreshEvents();
                parseExtras(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d("JPushReceiver", "用户点击打开了通知");

                // This must come before openMessage, which reads the extra field set here.
                parseExtras(context, bundle);
                openMessage(context, bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d("JPushReceiver", "用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the broadcast carries no connection flag.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("JPushReceiver", intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d("JPushReceiver", "Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
