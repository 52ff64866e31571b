/*
 * Carries the details of one charge in public, mutable fields; payAmt is a boxed Double and may be
 * null.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class PayCharge implements Serializable {
    public String tradeType;
    public String desc;
    public String orderNo;
    public Double payAmt;
    public String payType;
    public int recordId;
    public String orderInfo;
}
