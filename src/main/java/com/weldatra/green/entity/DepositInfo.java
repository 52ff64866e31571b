/*
 * Public-field holder of a deposit amount as a double, a PayWay list and a protocol URL string.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.util.List;

public class DepositInfo implements Serializable {
    public double depositAmt;
    public List<PayWay> payWay;
    public String protocolUrl;
}
