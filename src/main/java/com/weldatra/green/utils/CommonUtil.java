package com.weldatra.green.utils;

import android.os.Build;
import android.view.View;

import java.util.Locale;

public class CommonUtil {

    /**
     * Whether this device is the RFID handheld, told by its model name containing "RFID".
     */
    public static boolean isRFIDDevice() {
        return Build.MODEL != null && Build.MODEL.toUpperCase(Locale.US).contains("RFID");
    }

    /**
     * Measures the view at its wanted size, so getMeasuredWidth/Height can be read before layout.
     */
    public static void measureWidthAndHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
