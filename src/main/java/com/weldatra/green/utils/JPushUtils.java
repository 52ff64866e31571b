package com.weldatra.green.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushUtils {

    private static final int SEQUENCE_CANCEL = 1;

    /**
     * Removes this device's push alias and tags, so pushes for the account that logs out stop.
     */
    public static void cancelTagAndAlias(Context context) {
        JPushInterface.deleteAlias(context, SEQUENCE_CANCEL);
        JPushInterface.cleanTags(context, SEQUENCE_CANCEL);
    }
}
