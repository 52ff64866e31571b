/*
 * Builds the certification request by putting the six form values into a map under fixed keys. The
 * map is sent through RequestWrapper with a progress message, and the result goes to the listener.
 */
package com.weldatra.green.app.guide.certification;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class CertificationModel implements IModelDelegate{
    /**
     * Sex comes before birthday here. CertificationActivity.confirm follows this order, and
     * swapping the two strings there would still compile but send sex as the birthday.
     */
    public void reqCertification(AppCompatActivity activity, String idCard, String name, String sex, String brithday, String company, String companyId, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("idCard", idCard);
        params.put("name", name);
        params.put("sex", sex);
        params.put("birthday", brithday);
        params.put("company", company);
        params.put("companyId", companyId);
        RequestWrapper.reqServerShowProgress(activity, params, "10002003", "0.1", true, "认证中...", false, listener);
    }
}
