package com.weldatra.bluetooth;

/**
 * What a {@link BleConnectView} shows about the link to the unlocker.
 */
public enum ConnectState {
    /** The unlocker is connected. */
    CONNECT,
    /** No unlocker is connected; the view offers to reconnect. */
    NOT_CONNECT,
    /** The service is (re)connecting. */
    RECONNECT
}
