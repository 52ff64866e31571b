/*
 * Holds a name, a phone field, an amount, an order number, an apply time and a description, all as
 * strings. The fields are package-private, so code in the same package can bypass the getters and
 * setters. Nothing here parses or validates any value.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class WithdrawBalance implements Serializable{

    /**
     * A fixed serialVersionUID lets saved instances still be read while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -5323316027582252889L;

    String name;
    String moblie;
    /**
     * The amount is text, so any arithmetic needs parsing outside this class.
     */
    String redeemAmt;
    String orderNo;
    /**
     * The time is kept as text, with no format enforced here.
     */
    String applyTime;
    String desc;

    public String getApplyTime() {
        return applyTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getMoblie() {
        return moblie;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRedeemAmt() {
        return redeemAmt;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRedeemAmt(String redeemAmt) {
        this.redeemAmt = redeemAmt;
    }
}
