package com.weldatra.basics.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

/**
 * Fingerprint authentication over {@link FingerprintManager} (API 23+). Needs the
 * USE_FINGERPRINT permission in the manifest.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHelper {

    private final FingerprintManager mFingerprintManager;
    private final KeyguardManager mKeyguardManager;
    private CancellationSignal mCancellationSignal;

    public FingerprintHelper(Activity activity) {
        mFingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        mKeyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * @return true when the device has a sensor, a secure lock screen and at least one enrolled
     * fingerprint
     */
    public boolean isSupportFingerprint() {
        try {
            return mFingerprintManager != null && mFingerprintManager.isHardwareDetected()
                    && mKeyguardManager != null && mKeyguardManager.isKeyguardSecure()
                    && mFingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * @return the signal that cancels the running authentication
     */
    public CancellationSignal getCancellationSignal() {
        if (mCancellationSignal == null || mCancellationSignal.isCanceled()) {
            mCancellationSignal = new CancellationSignal();
        }
        return mCancellationSignal;
    }

    /**
     * Starts listening for a finger; the result goes to {@code callback} on {@code handler}'s
     * thread (the main thread when null).
     */
    public void authenticate(FingerprintManager.AuthenticationCallback callback, Handler handler) {
        if (mFingerprintManager == null) {
            return;
        }
        try {
            mFingerprintManager.authenticate(null, getCancellationSignal(), 0, callback, handler);
        } catch (SecurityException e) {
            callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, e.getMessage());
        }
    }
}
