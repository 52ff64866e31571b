/*
 * Requests the guide item list from the server through RequestWrapper, with a progress indicator
 * shown; results go to the caller's listener.
 */
package com.weldatra.green.app.guide;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.NewGuideLines;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

public class NewGuidelinesModel implements IModelDelegate
{
    public void reqNewGuidelines(AppCompatActivity context, final OnResultListener<NewGuideLines> listener)
    {
        // No parameter map is sent; the request code, version string and progress text are passed
        // to RequestWrapper unchanged.
        RequestWrapper.reqServerShowProgress(context, null, "10000006", "0.1", true, "加载中...", false, listener);
    }
}
