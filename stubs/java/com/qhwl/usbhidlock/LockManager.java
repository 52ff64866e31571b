/*
 * Stand-in for the vendor's USB HID box-lock library (com.qhwl.usbhidlock.LockManager), which no
 * registry serves. A plain device, not a rebuild: one lock can be plugged into the phone's USB
 * port (plugIn); asked, it reports its number, and told to open with that number it opens.
 * Answers reach the callback on the main looper.
 */
package com.qhwl.usbhidlock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LockManager {

    private static String sLockNo;
    private static boolean sOpened;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LockCallback mCallback;
    private boolean mReady;

    public interface LockCallback {
        void onLockNo(String lockNo);

        void onMessage(String msg);
    }

    /** Plugs a lock with this number into the USB port (null: none); it is shut. */
    public static synchronized void plugIn(String lockNo) {
        sLockNo = lockNo;
        sOpened = false;
    }

    public static synchronized boolean isOpened() {
        return sOpened;
    }

    public void init(Context context) {
        mReady = true;
    }

    public void setLockCallback(LockCallback callback) {
        mCallback = callback;
    }

    public void requestLockNo() {
        final String lockNo;
        synchronized (LockManager.class) {
            lockNo = mReady ? sLockNo : null;
        }
        post(lockNo, lockNo == null ? "未检测到USB锁" : null);
    }

    public void openLock(String lockNo) {
        boolean opened;
        synchronized (LockManager.class) {
            opened = mReady && sLockNo != null && sLockNo.equals(lockNo);
            sOpened |= opened;
        }
        post(null, opened ? "开锁成功" : "开锁失败");
    }

    public void release() {
        mReady = false;
    }

    private void post(final String lockNo, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback == null) {
                    return;
                }
                if (lockNo != null) {
                    mCallback.onLockNo(lockNo);
                }
                if (message != null) {
                    mCallback.onMessage(message);
                }
            }
        });
    }
}
