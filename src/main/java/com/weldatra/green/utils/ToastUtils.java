package com.weldatra.green.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /**
     * A short toast near the bottom of the screen; nothing for empty text.
     */
    public static void showCommonToastFromBottom(Context context, String message) {
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, UnitHelper.dip2px(context, 64));
        toast.show();
    }
}
