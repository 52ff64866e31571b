package com.weldatra.bluetooth;

/**
 * The result of {@link BleService#openLock()}, sent with {@code moon.com.qbox.bluetooth.open}.
 * The name is also the "state" the app reports to the server.
 */
public enum OpenState {
    OPEN_SUCCESS,
    OPEN_FAIL,
    /** The unlocker touches no lock, or the lock did not answer in time. */
    LOCK_UNRESPONSIVE,
    /** Set by the app when the lock was reported broken; the service never sends it. */
    LOCK_ABNORMAL
}
