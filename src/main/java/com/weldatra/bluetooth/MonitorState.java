package com.weldatra.bluetooth;

/**
 * The state of the box lock the unlocker touches, as reported with
 * {@code moon.com.qbox.bluetooth.monitor}.
 */
public enum MonitorState {
    LOCK_OPENED,
    LOCK_UNOPENED,
    /** The unlocker reports the lock as broken. */
    LOCK_ABNORMAL
}
