package com.weldatra.bluetooth;

import android.util.Log;

/**
 * Debug log of the Bluetooth library, written only in debug mode
 * ({@link BluetoothConfig#setDebugMode(boolean)}).
 */
public class BleLog {

    private BleLog() {
    }

    public static void log(String tag, String message) {
        if (BluetoothConfig.isDebugMode()) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
