/*
 * Gives the launcher the stored login token and sends the version check request, which reports its
 * reply or failure through the listener the caller passes in.
 */
package com.weldatra.green.app.launcher;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.weldatra.basics.utils.PhoneUtils;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.green.entity.Update;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class LauncherModel implements IModelDelegate {
  public LauncherModel() {
  }

  public String getToken(Context context) {
    // An empty result makes goNext open the login screen when the splash is no longer needed.
    return SpUtils.getString(context, "sp_token");
  }

  public void reqUpdateVersion(final AppCompatActivity context, OnResultListener<Update> listener) {
    Map<String, String> params = new HashMap<>();
    // Sends this install's version code and name, OS type 1, SDK level and device model; the
    // service id and version strings below are passed to RequestWrapper unchanged.
    params.put("versionCode", String.valueOf(PhoneUtils.getLocalVersion(context)));
    params.put("versionName", PhoneUtils.getLocalVersionName(context));
    params.put("osType", "1");
    params.put("osVersion", String.valueOf(PhoneUtils.getSdkInt()));
    params.put("phoneType", PhoneUtils.getModel());
    RequestWrapper.reqServerNotCheckNet(context, params, "10001003", "0.1",
        false, listener);
  }
}
