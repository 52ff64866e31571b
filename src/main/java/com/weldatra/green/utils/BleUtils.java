package com.weldatra.green.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * The phone's Bluetooth: whether there is one, switching it on, and discovery of nearby devices
 * (results come as {@link android.bluetooth.BluetoothDevice#ACTION_FOUND} broadcasts).
 */
public class BleUtils {

    private BleUtils() {
    }

    public static boolean isSupportBle() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean isBleOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to switch Bluetooth on; the answer comes to the activity's onActivityResult
     * with the request code.
     */
    public static void openBle(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    /**
     * @return whether discovery runs; false when Bluetooth is off or discovery could not start
     */
    public static boolean startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        return adapter.isDiscovering() || adapter.startDiscovery();
    }

    public static void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }
}
