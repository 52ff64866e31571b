/*
 * Names the supported payment methods, each with a numeric code, a display label and a short tag
 * held in public fields.
 */
package com.weldatra.green.entity;

public enum PayType {

    //0支付宝，1微信支付，2银联支付，3余额支付,4盒币，
    ALIPAY(0, "支付宝支付", "A"), WECHAT(1, "微信支付", "W"), UNION(2, "银联支付", "U"), BALANCE(3, "余额支付", "B"), YB(4, "盒币", "YB");

    public int type;
    public String desc;
    public String tag;

    private PayType(int type, String desc, String tag) {
        this.type= type;
        this.desc=desc;
        this.tag=tag;
    }
}
