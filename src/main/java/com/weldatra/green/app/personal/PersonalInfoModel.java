/*
 * Network calls for the profile screen: uploadHeadImg sends a local file through
 * RequestWrapper.uploadFile with a tag and a progress callback, and saveHeadImg then records the
 * resulting file id under service code 10001008, version 0.1, delivering an ImageUrl to its
 * listener.
 */
package com.weldatra.green.app.personal;

import android.content.Context;

import com.weldatra.green.entity.ImageUrl;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.callback.FileRequestCallback;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoModel implements IModelDelegate {


    public void saveHeadImg(Context context, String fileId, OnResultListener<ImageUrl> listener) {
        Map<String, String> content = new HashMap<>();
        content.put("fileId", fileId);
        RequestWrapper.reqServer(context, content, "10001008", "0.1", true, listener);
    }

    public void uploadHeadImg(Context context, Object tag, String filePath, FileRequestCallback fileRequestCallback) {
        RequestWrapper.uploadFile(context, tag, filePath, fileRequestCallback);
    }
}
