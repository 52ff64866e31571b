/*
 * Holds the amounts and addresses returned for a QR-code payment, as a Serializable bean whose
 * getters and setters only read and store the private fields.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayQrInfo implements Serializable {

    /**
     * A pinned serial version keeps stored or passed instances compatible as long as the field set
     * is unchanged.
     */
    private static final long serialVersionUID = -3748606331144711511L;
    /**
     * Money fields use BigDecimal so that sums keep exact decimal values; each one is null until
     * set, so a caller adding them must check for null first.
     */
    private BigDecimal boxFee;
    private BigDecimal deliveryFee;
    private String desc;
    private String notifyUrl;
    private String payUrl;
    private String qrCode;
    private String sessionId;
    /**
     * Nothing here ties totalAmt to boxFee plus deliveryFee; it holds whatever value was set.
     */
    private BigDecimal totalAmt;


    public BigDecimal getBoxFee() {
        return boxFee;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public String getDesc() {
        return desc;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public void setBoxFee(BigDecimal boxFee) {
        this.boxFee = boxFee;
    }

    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }
}
