/*
 * startLocation takes the newest cached fix from the enabled providers and, unless that one fix is
 * enough, registers with every enabled provider and arms a timeout. Each fix goes through
 * onLocationChanged, which geocodes it on a worker thread and posts it to the listener on the main
 * looper; errors take deliverError's posted path. After onDestroy nothing more reaches a listener.
 */
package com.weldatra.green.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.List;
import java.util.Locale;

/**
 * Gets the device's position from Android's location service and hands it to an AMap location
 * listener, with the address filled in by the geocoder where one answers. Like AMap's client, it
 * always answers: when no fix comes within {@link #TIMEOUT_MS} (or location is not allowed), the
 * listener gets a location with an error code and no coordinates.
 */
public class LocationHelper implements LocationListener {

    static final long TIMEOUT_MS = 5000;
    /**
     * Minimum time between updates asked of each provider; the distance argument is 0, so only
     * time spaces them.
     */
    private static final long MIN_TIME_MS = 2000;

    private final Context mContext;
    private AMapLocationListener mListener;
    private final boolean mOnceLocation;
    private final LocationManager mLocationManager;
    /**
     * The cached-fix delivery, the timeout and every answer to the listener are posted through
     * this handler onto the main looper.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True while registered for updates, so stopLocation calls removeUpdates only then.
     */
    private boolean mStarted;
    private Location mLastKnown;

    private final Runnable mDeliverLastKnown = new Runnable() {
        @Override
        public void run() {
            onLocationChanged(mLastKnown);
        }
    };

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location fix");
        }
    };

    /**
     * @param onceLocation true to stop after the first answer, false to keep reporting fixes
     */
    public LocationHelper(Context context, AMapLocationListener listener, boolean onceLocation) {
        mContext = context.getApplicationContext();
        mListener = listener;
        mOnceLocation = onceLocation;
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startLocation() {
        // Clears any earlier registration and pending posts, so two runs never overlap.
        stopLocation();
        if (mLocationManager == null) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_INIT, "no location service");
            return;
        }
        try {
            Location last = null;
            // With no enabled provider nothing is registered, and the timeout later reports
            // failure.
            List<String> providers = mLocationManager.getProviders(true);
            for (String provider : providers) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                // Keeps the newest fix by time, e.g. gps at 1000 and network at 3000 picks
                // network.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            // Answers come from the main looper, never from inside this call, as AMap's do.
            if (last != null) {
                mLastKnown = last;
                // If this post runs after the timeout below is armed, onLocationChanged cancels
                // that timeout too.
                mHandler.post(mDeliverLastKnown);
                if (mOnceLocation) {
                    return;
                }
            }
            mStarted = true;
            for (String provider : providers) {
                // Fixes arrive on the main looper; in once mode the first one unregisters every
                // provider.
                mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0, this, Looper.getMainLooper());
            }
            mHandler.postDelayed(mTimeout, TIMEOUT_MS);
        } catch (SecurityException e) {
            stopLocation();
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location not permitted");
        }
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mTimeout);
        // Removes posts not yet run; answers already posted to the listener still arrive unless
        // onDestroy cleared it.
        mHandler.removeCallbacks(mDeliverLastKnown);
        if (mStarted && mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        mStarted = false;
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        mHandler.removeCallbacks(mTimeout);
        if (mOnceLocation) {
            // The first fix ends a once session: updates, timeout and any pending cached delivery
            // are cleared.
            stopLocation();
        }
        final AMapLocation aMapLocation = new AMapLocation(location);
        aMapLocation.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        // Geocoding can block on the network, so each fix gets its own thread and the result is
        // posted back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fillAddress(aMapLocation);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onLocationChanged(aMapLocation);
                        }
                    }
                });
            }
        }).start();
    }

    private void fillAddress(AMapLocation aMapLocation) {
        // Without a geocoder backend the location keeps its coordinates and has no address.
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            aMapLocation.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
            aMapLocation.setProvince(address.getAdminArea());
            aMapLocation.setCity(address.getLocality());
        } catch (Exception ignored) {
            // The address stays empty when no geocoder answers.
        }
    }

    private void deliverError(int errorCode, String errorInfo) {
        stopLocation();
        final AMapLocation aMapLocation = new AMapLocation(LocationManager.GPS_PROVIDER);
        aMapLocation.setErrorCode(errorCode);
        aMapLocation.setErrorInfo(errorInfo);
        // Posted, not called, so even an error found inside startLocation reaches the listener
        // from the main looper rather than from that call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLocationChanged(aMapLocation);
                }
            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
