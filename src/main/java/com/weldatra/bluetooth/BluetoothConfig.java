package com.weldatra.bluetooth;

/**
 * Settings of the Bluetooth library.
 */
public class BluetoothConfig {

    private static boolean sDebugMode;

    private BluetoothConfig() {
    }

    /**
     * Turns the library's log ({@link BleLog}) on or off; off by default.
     */
    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    static boolean isDebugMode() {
        return sDebugMode;
    }
}
