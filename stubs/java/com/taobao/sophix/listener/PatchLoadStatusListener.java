/*
 * Stand-in for Aliyun Sophix's PatchLoadStatusListener (com.taobao.sophix.listener), which no
 * registry serves: what the app is told about patch loading.
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
