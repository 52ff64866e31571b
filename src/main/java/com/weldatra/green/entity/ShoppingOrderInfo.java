/*
 * Holds a shopping order's payment details. Amounts are BigDecimal; the order number, order info,
 * payment type and trade type are strings; and there is an int record id.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShoppingOrderInfo implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable as long as the fields stay the
     * same.
     */
    private static final long serialVersionUID = -4237888013121664820L;

    /**
     * The fields are public and also have plain accessors, so writes through either path bypass
     * any checks.
     */
    public String desc;
    public BigDecimal discountAmt; // 折扣优惠
    public String orderInfo;
    public String orderNo;
    public BigDecimal payAmt; // 实付金额
    /**
     * Kept as a string rather than the PayType enum, so nothing here validates its value.
     */
    public String payType; // 付款方式
    /**
     * A primitive, so it reads 0 until it is set.
     */
    public int recordId;
    public String tradeType;

    public String getDesc() {
        return desc;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public String getPayType() {
        return payType;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
