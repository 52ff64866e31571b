/*
 * Builds the two recognition requests for the scan screen: each puts the Base64 image under the
 * "image" key and sends it through RequestWrapper with a fixed service code, showing a "解析中..."
 * progress message while the request runs.
 */
package com.weldatra.green.app.guide.certification;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.OCRResult;
import com.weldatra.green.entity.RecognizeBankCard;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class CertificationScanModel implements IModelDelegate {

    public void reqOCR(AppCompatActivity activity, String url, OnResultListener<OCRResult> onResultListener) {

        Map<String, String> map = new HashMap<>();
        map.put("image", url);
        // Only the service code string and the listener's result type differ from
        // reqRecognizeBankCard.
        RequestWrapper.reqServerShowProgress(activity, map, "10002001", "0.1", true, "解析中...", false, onResultListener);
    }

    public void reqRecognizeBankCard(AppCompatActivity activity, String url, OnResultListener<RecognizeBankCard> onResultListener) {

        Map<String, String> map = new HashMap<>();
        map.put("image", url);
        RequestWrapper.reqServerShowProgress(activity, map, "10002000", "0.1", true, "解析中...", false, onResultListener);
    }
}
