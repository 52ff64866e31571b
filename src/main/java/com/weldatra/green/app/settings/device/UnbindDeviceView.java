/*
 * View delegate for the no-device screen; it only supplies the fragment_unbind_device layout.
 */
package com.weldatra.green.app.settings.device;

import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

/**
 * 未绑设备
 */
public class UnbindDeviceView extends ViewDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_unbind_device;
    }
}
