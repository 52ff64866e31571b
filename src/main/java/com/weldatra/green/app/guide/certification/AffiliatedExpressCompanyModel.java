/*
 * Sends a request to change the account's express company, passing its id, name and icon URL, with
 * a progress indicator shown.
 */
package com.weldatra.green.app.guide.certification;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class AffiliatedExpressCompanyModel implements IModelDelegate
{
    public void reqChangeExpressCompany(AppCompatActivity context, String id, String name, String logo, final OnResultListener<SuccessNoneBean> listener)
    {
        // The map keys are the parameter names sent with the request; the logo argument goes out
        // as "iconUrl".
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("iconUrl", logo);
        RequestWrapper.reqServerShowProgress(context, map, "10006004", "0.1", true, "修改中...", false, listener);
    }
}
