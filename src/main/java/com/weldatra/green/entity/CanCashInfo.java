package com.weldatra.green.entity;

import java.math.BigDecimal;

/**
 * Whether the account's boxes can be cashed now.
 */
public class CanCashInfo {
    public int boxNum;
    public boolean needBindCard;
    public BigDecimal redeemableAmt;
}
