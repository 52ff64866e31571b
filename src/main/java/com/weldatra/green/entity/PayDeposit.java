/*
 * Holds a deposit payment using the TradeType and PayType enums instead of raw strings;
 * chargeMoney may be null.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class PayDeposit implements Serializable {
    public TradeType tradeType;
    public Double chargeMoney;
    public int recordId;
    public PayType payType;
    public String orderNo;
    public String orderInfo;
}
