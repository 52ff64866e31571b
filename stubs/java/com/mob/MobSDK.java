/*
 * Stand-in for MobSDK (com.mob), the base of ShareSDK, which no registry serves. Nothing to set up
 * here: the call is logged.
 */
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {

    public static void init(Context context) {
        Log.i("MobSDK", "init " + context.getPackageName());
    }
}
