package com.weldatra.green.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One money movement of the account, as the payment records list it.
 */
public class Details implements Serializable{
    /** What the money was for, e.g. "支付开箱【order no】". */
    public String title;
    /** When it was paid, epoch milliseconds. */
    public long time;
    /** Signed amount: negative for a payment. */
    public BigDecimal amount;
}
