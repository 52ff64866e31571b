package com.weldatra.green.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A cash (box redemption) order: where to hand the boxes in, its QR code and what is paid.
 * applyTime is epoch milliseconds.
 */
public class CashResult implements Serializable {
    public NetStationBean station;
    public String stateDesc;
    public String orderQr;
    public BankCard bankCard;
    public BigDecimal redeemAmt;
    public int boxNum;
    public long applyTime;

    public NetStationBean getStation() {
        return station;
    }

    public String getOrderQr() {
        return orderQr;
    }
}
