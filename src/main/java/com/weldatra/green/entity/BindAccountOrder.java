package com.weldatra.green.entity;

import java.math.BigDecimal;

/**
 * The order made to bind a withdraw account; orderInfo is the string the Alipay SDK pays.
 */
public class BindAccountOrder {
    private String orderInfo;
    private String payType;
    private String orderNo;
    private BigDecimal payAmt;
    private int recordId;
    private String tradeType;

    public String getOrderInfo() {
        return orderInfo;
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
