/*
 * Holds one station entry with its contact details, map coordinates, the order placed there and
 * that order's product list. Every field is public and also has a plain getter and setter, so
 * direct field access and accessor calls read and write the same state. No setter checks or
 * converts its argument, so nulls and any numbers pass straight through.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 柜子列表即预订的柜子列表
 */
public class SubscribeNetStation implements Serializable {
    /**
     * A fixed serialVersionUID means saved instances can still be read after edits to the class,
     * as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = 7355544022764817828L;

    public int netId;
    public String name;
    public String address;
    public String contact;
    public String mobile;
    /**
     * Coordinates default to 0.0 when never set, and nothing here tells that apart from a real
     * zero.
     */
    public double lon;
    public double lat;
    public String orderNo;
    /**
     * Kept as a raw long; nothing in this class formats or converts it.
     */
    public long orderTime;
    public String state;
    public String payType;
    /**
     * BigDecimal keeps the price as an exact decimal; the field stays null, not zero, until it is
     * set.
     */
    public BigDecimal totalPrice;
    public int totalNum;
    public String orderQr;
    /**
     * Java serialization of this object also writes every list element, so each SubscribeProduct
     * in the list must be serializable too.
     */
    public ArrayList<SubscribeProduct> items;

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's items.
     */
    public ArrayList<SubscribeProduct> getItems() {
        return items;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getNetId() {
        return netId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderQr() {
        return orderQr;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getState() {
        return state;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public void setItems(ArrayList<SubscribeProduct> items) {
        this.items = items;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetId(int netId) {
        this.netId = netId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderQr(String orderQr) {
        this.orderQr = orderQr;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }
}
