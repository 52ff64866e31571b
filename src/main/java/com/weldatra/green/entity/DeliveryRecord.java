/*
 * Serializable record of one delivery: a long box number, a date, a double earning, an order
 * number, two mobiles and a RecordType status. getSenderMobile substitutes an empty string for
 * null.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class DeliveryRecord implements Serializable {
    /**
     * Fixed serialVersionUID. Keeping this value lets serialized forms stay compatible when fields
     * change, while altering it makes older serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4571047255201851256L;

    private long boxNo;
    private long deliveryDate;
    /**
     * Double, so amounts such as 0.1 are held approximately, and sums of many earnings can drift
     * by small fractions.
     */
    private double deliveryEarn;
    private String orderNo;
    private String receiverMobile;
    private String senderMobile;
    private RecordType status;

    public long getBoxNo() {
        return boxNo;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public double getDeliveryEarn() {
        return deliveryEarn;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    /**
     * Returns "" rather than null when no sender mobile is set, so callers can call length() or
     * concatenate without a null check. getReceiverMobile has no such substitution and can still
     * return null.
     */
    public String getSenderMobile() {
        return senderMobile == null ? "" : senderMobile;
    }

    public RecordType getStatus() {
        return status;
    }

    public void setBoxNo(long boxNo) {
        this.boxNo = boxNo;
    }

    public void setDeliveryDate(long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryEarn(double deliveryEarn) {
        this.deliveryEarn = deliveryEarn;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public void setStatus(RecordType status) {
        this.status = status;
    }
}
