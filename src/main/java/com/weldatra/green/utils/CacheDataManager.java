package com.weldatra.green.utils;

import android.content.Context;

import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.AccountInfo;

/**
 * In-memory state of the session: the logged-in account and the Bluetooth device connected to.
 */
public class CacheDataManager {

    private static volatile CacheDataManager sInstance;

    private AccountInfo mAccountInfo;
    private boolean mHasDeviceConnected;
    private int mConnectedDeviceId;

    private CacheDataManager() {
    }

    public static CacheDataManager getInstance() {
        if (sInstance == null) {
            synchronized (CacheDataManager.class) {
                if (sInstance == null) {
                    sInstance = new CacheDataManager();
                }
            }
        }
        return sInstance;
    }

    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
    }

    /**
     * Records on the cached account whether it has a box appointment; nothing without an account.
     */
    public void updateMakeAppointment(boolean makeAppointment) {
        if (mAccountInfo != null) {
            mAccountInfo.makeAppointment = makeAppointment;
        }
    }

    /**
     * Forgets the account and the connected device. The stored token is cleared separately.
     */
    public void exitLoginStatus() {
        mAccountInfo = null;
        setConnectedDevice(false, 0);
    }

    public void clearLoginToken(Context context) {
        SpUtils.putString(context, "sp_token", "");
    }

    /**
     * Set by the Bluetooth side when a lock connects (true, its id) or disconnects (false, 0).
     */
    public void setConnectedDevice(boolean connected, int deviceId) {
        mHasDeviceConnected = connected;
        mConnectedDeviceId = connected ? deviceId : 0;
    }

    public boolean isHasDeviceConnected() {
        return mHasDeviceConnected;
    }

    public int getConnectedDeviceId() {
        return mConnectedDeviceId;
    }
}
