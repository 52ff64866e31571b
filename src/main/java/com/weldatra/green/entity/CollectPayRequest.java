/*
 * All ten fields are set once in the constructor and only getters follow, so a changed value needs
 * a new instance.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * What a collect that must be paid carries to the pay screen ("collect_pay_request").
 * expressCost is null when there is no express fee.
 */
public class CollectPayRequest implements Serializable {
    private String senderMobile;
    private String receiverMobile;
    private String expressOrder;
    /**
     * Both prices are BigDecimal; a total such as boxPrice 12.50 plus expressCost 8.00 is 20.50
     * through add, without double rounding.
     */
    private BigDecimal boxPrice;
    private BigDecimal expressCost;
    private int boxId;
    private String boxName;
    private String receiverAddress;
    /**
     * Coordinates are primitive doubles, so an unknown location cannot be null and carries
     * whatever the caller passed, 0.0 if nothing better.
     */
    private double receiverLat;
    private double receiverLon;

    /**
     * Stores the arguments in order with no checks. boxPrice.add(expressCost) throws
     * NullPointerException when expressCost is null, so readers must test getExpressCost() before
     * summing.
     */
    public CollectPayRequest(String senderMobile, String receiverMobile, String expressOrder, BigDecimal boxPrice,
                             BigDecimal expressCost, int boxId, String boxName, String receiverAddress,
                             double receiverLat, double receiverLon) {
        this.senderMobile = senderMobile;
        this.receiverMobile = receiverMobile;
        this.expressOrder = expressOrder;
        this.boxPrice = boxPrice;
        this.expressCost = expressCost;
        this.boxId = boxId;
        this.boxName = boxName;
        this.receiverAddress = receiverAddress;
        this.receiverLat = receiverLat;
        this.receiverLon = receiverLon;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getExpressOrder() {
        return expressOrder;
    }

    public BigDecimal getBoxPrice() {
        return boxPrice;
    }

    public BigDecimal getExpressCost() {
        return expressCost;
    }

    public int getBoxId() {
        return boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public double getReceiverLat() {
        return receiverLat;
    }

    public double getReceiverLon() {
        return receiverLon;
    }
}
