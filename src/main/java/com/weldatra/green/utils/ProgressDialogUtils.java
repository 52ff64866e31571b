package com.weldatra.green.utils;

import android.content.Context;

import com.weldatra.green.dialog.MoonBoxProgressDialog;

/**
 * Makes, shows and closes the app's progress dialog. Showing or closing a dialog whose screen is
 * already gone is skipped instead of failing.
 */
public class ProgressDialogUtils {

    public static MoonBoxProgressDialog getProgressDialog(Context context, String text, boolean cancelable) {
        MoonBoxProgressDialog dialog = new MoonBoxProgressDialog(context);
        dialog.setLoadingText(text);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    public static void showProgressDialog(MoonBoxProgressDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (RuntimeException e) {
                // the window's screen has been closed
            }
        }
    }

    public static void closeProgressDialog(MoonBoxProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // the window's screen has been closed
            }
        }
    }
}
