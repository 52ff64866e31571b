/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry serves. There is
 * no push service here: the calls are logged and no push ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.i(TAG, "deleteAlias sequence=" + sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        Log.i(TAG, "cleanTags sequence=" + sequence);
    }
}
