package com.weldatra.green.weixin;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat pay request as the server makes it for an order (its orderInfo JSON): the fields of
 * WeChat's PayReq.
 */
public class WXPayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;

    /** WeChat refuses a request without its app, merchant, prepay id or sign. */
    boolean isComplete() {
        return !TextUtils.isEmpty(appid) && !TextUtils.isEmpty(partnerid) && !TextUtils.isEmpty(prepayid)
                && !TextUtils.isEmpty(sign);
    }
}
