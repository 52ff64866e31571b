/*
 * Holds the answer for a purchase order. What WeChat pay needs comes as one WXPayInfo from
 * getOrderInfoResponse, and the other fields are read-only.
 */
package com.weldatra.green.entity;

import com.weldatra.green.weixin.WXPayInfo;

import java.math.BigDecimal;

/**
 * The order made for a product purchase, with what WeChat pay needs (orderInfoResponse).
 */
public class DPayOrderResult {
    private int id;
    private WXPayInfo orderInfoResponse;
    private String payType;
    private String orderNo;
    /**
     * payAmt may be null; use compareTo, not equals, for amounts with different scales.
     */
    private BigDecimal payAmt;
    private int recordId;
    private String tradeType;

    public int getId() {
        return id;
    }

    public WXPayInfo getOrderInfoResponse() {
        return orderInfoResponse;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getTradeType() {
        return tradeType;
    }
}
