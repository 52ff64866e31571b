/*
 * Stand-in for Aliyun Sophix's SophixManager (com.taobao.sophix), which no registry serves. There
 * is no patch service here: no patch is ever found, so the status listener is never called. Its
 * killProcessSafely ends the process as the real one does.
 */
package com.taobao.sophix;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {

    private static final String TAG = "SophixManager";
    private static final SophixManager INSTANCE = new SophixManager();

    private String mAppVersion;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        mAppVersion = appVersion;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        return this;
    }

    public void initialize() {
        Log.i(TAG, "initialize appVersion=" + mAppVersion);
    }

    public void queryAndLoadNewPatch() {
        Log.i(TAG, "queryAndLoadNewPatch: no patch service, nothing to load");
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
