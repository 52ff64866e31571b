/*
 * Requests the coupon list with no parameters, passing a fixed service code and version to
 * RequestWrapper and delivering the parsed Coupons to the listener.
 */
package com.weldatra.green.app.coupon;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.green.entity.Coupons;
import com.weldatra.green.utils.OnResultListener;
import com.weldatra.green.utils.RequestWrapper;
import com.weldatra.mvp.model.IModelDelegate;

public class CouponModel implements IModelDelegate {
    /**
     * 加载优惠券列表
     */
    public void reqCouponList(AppCompatActivity activity, OnResultListener<Coupons> listener) {
        RequestWrapper.reqServer(activity, null, "10000008", "0.1", true, listener);
    }
}
