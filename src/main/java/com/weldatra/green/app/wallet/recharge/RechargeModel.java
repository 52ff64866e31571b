/*
 * Builds the parameters for the three recharge calls (load charge info, create an order, confirm a
 * paid order) and sends each through RequestWrapper.reqServerShowProgress with its own service
 * code and progress text, handing the typed result to the caller's listener. Confirmation needs
 * the PayCharge returned by order creation, so calls go in that order.
 */
package com.weldatra.green.app.wallet.recharge;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.weldatra.green.entity.ChargeInfo;
import com.weldatra.green.entity.PayCharge;
import com.weldatra.green.entity.PayType;
import com.weldatra.green.utils.Base64;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;

import java.util.HashMap;
import java.util.Map;

public class RechargeModel implements IModelDelegate {

    public void reqChargeInfo(AppCompatActivity activity, OnResultListener<ChargeInfo> listener) {
        // No parameters are needed to load charge info.
        RequestWrapper.reqServerShowProgress(activity, null, "10002008", "0.1", true, "加载中...", false, listener);
    }

    /**
     * 创建订单
     *
     * @param payType  支付平台的类型
     */
    public void reqCharge(AppCompatActivity activity, PayType payType, double charge, String mealId, OnResultListener<PayCharge> listener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("payType", payType.toString());
        // The amount goes as the double's string form, e.g. 30.0 becomes "30.0".
        params.put("amt", String.valueOf(charge));
        // A null or empty mealId leaves the key out, so the order carries only the amount.
        if (!TextUtils.isEmpty(mealId)) {
            params.put("mealId", mealId);
        }
        RequestWrapper.reqServerShowProgress(activity, params, "10002009", "0.1", true, "创建订单...", false, listener);
    }

    /**
     * 确认充值结果
     */
    public void reqConfirmCharge(AppCompatActivity activity, PayCharge charge, String payRet, OnResultListener<SuccessNoneBean> listener) {
        Map<String, String> params = new HashMap<>(16);
        params.put("payType", charge.payType);
        // The pay result text is Base64-encoded before sending; the other fields come from the
        // order returned by reqCharge.
        params.put("resultInfo", Base64.encode(payRet));
        params.put("orderNo", charge.orderNo);
        params.put("payAmt", String.valueOf(charge.payAmt));
        params.put("recordId", String.valueOf(charge.recordId));
        params.put("tradeType", charge.tradeType);
        RequestWrapper.reqServerShowProgress(activity, params, "10002007", "0.1", true, "加载中...", false, listener);
    }


}
