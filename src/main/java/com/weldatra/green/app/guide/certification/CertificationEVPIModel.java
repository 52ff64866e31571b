/*
 * Sends an ID-card image for recognition. The Base64 string goes into a map under the "image" key
 * and is posted through RequestWrapper with fixed request strings and a progress message. The
 * outcome is reported to the listener.
 */
package com.weldatra.green.app.guide.certification;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.OCRResult;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class CertificationEVPIModel implements IModelDelegate {
    public void reqOCR(AppCompatActivity activity, String photo, OnResultListener<OCRResult> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("image", photo);

        RequestWrapper.reqServerShowProgress(activity, params, "10002001", "0.1", true, "解析中...",
                false, listener);
    }
}
