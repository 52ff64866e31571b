/*
 * Fragment presenter for the no-device screen. MVPRouter pairs it with UnbindDeviceModel and
 * UnbindDeviceView, and it registers no listeners.
 */
package com.weldatra.green.app.settings.device;

import android.support.v4.app.Fragment;

import com.weldatra.mvp.presenter.FragmentPresenterDelegate;
import com.weldatra.mvp.route.MVPRouter;

@MVPRouter(modelDelegate = UnbindDeviceModel.class, viewDelegate = UnbindDeviceView.class)
public class UnbindDeviceFragment extends FragmentPresenterDelegate<UnbindDeviceModel, UnbindDeviceView> {

    /**
     * Factory that returns a new fragment with no arguments.
     */
    public static Fragment newInstance() {
        return new UnbindDeviceFragment();
    }

    @Override
    protected void bindListener() {

    }

}
