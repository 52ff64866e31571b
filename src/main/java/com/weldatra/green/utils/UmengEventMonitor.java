/*
 * Sends named usage events through MobclickAgent, one static method per event. Methods that take
 * values pass them as a map of string attributes together with the event name; the others send the
 * name alone.
 */
package com.weldatra.green.utils;

import android.content.Context;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's usage events, counted by Umeng.
 */
public class UmengEventMonitor {

    public static void useStatistics(Context context) {
        MobclickAgent.onEvent(context, "use");
    }

    public static void mobilePhoneModelsStatistics(Context context) {
        Map<String, String> values = new HashMap<>();
        // Manufacturer and model are joined by one space into a single attribute, next to the
        // numeric API level as text.
        values.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        values.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        MobclickAgent.onEvent(context, "mobile_phone_models", values);
    }

    public static void guidelinesApplyUseStatistics(Context context) {
        MobclickAgent.onEvent(context, "guidelines_apply_use");
    }

    public static void certificationStatistics(Context context) {
        MobclickAgent.onEvent(context, "certification");
    }

    public static void emergencyCommitInputStatistics(Context context) {
        MobclickAgent.onEvent(context, "emergency_commit_input");
    }

    public static void emergencyOpenLockStatistics(Context context) {
        MobclickAgent.onEvent(context, "emergency_open_lock");
    }

    public static void emergencyCommitReasonStatistics(Context context) {
        MobclickAgent.onEvent(context, "emergency_commit_reason");
    }

    public static void subscribeGetBoxStatistics(Context context, String company) {
        Map<String, String> values = new HashMap<>();
        // The company string goes in as given, and events from different companies are told apart
        // by this attribute.
        values.put("company", company);
        MobclickAgent.onEvent(context, "subscribe_get_box", values);
    }

    public static void cashStatistics(Context context, int boxNum, double redeemAmt) {
        Map<String, String> values = new HashMap<>();
        // Numbers are sent as text: boxNum 3 and redeemAmt 12.5 give "3" and "12.5", and a whole
        // amount such as 10 gives "10.0".
        values.put("box_num", String.valueOf(boxNum));
        values.put("redeem_amt", String.valueOf(redeemAmt));
        MobclickAgent.onEvent(context, "cash", values);
    }

    public static void rechargeStatistics(Context context) {
        MobclickAgent.onEvent(context, "recharge");
    }
}
