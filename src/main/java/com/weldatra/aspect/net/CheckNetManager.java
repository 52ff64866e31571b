package com.weldatra.aspect.net;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a usable network. {@link #init(Application)} must run first,
 * from the application's onCreate.
 */
public class CheckNetManager {

    private static final CheckNetManager INSTANCE = new CheckNetManager();

    private Application mApplication;

    private CheckNetManager() {
    }

    public static CheckNetManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }

    /**
     * @return true when a network is connected; false also before init
     */
    public boolean isNetworkAvailable() {
        if (mApplication == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
