/*
 * Holds a scanned payment order: its item list, name, place, order number and total amount.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.util.List;

public class ScanPayInfo implements Serializable {
    private static final long serialVersionUID = 4328056722928681245L;
    /**
     * Null until setItem is called. setItem stores the caller's list itself, so later changes to
     * that list show up here.
     */
    private List<ItemBean> item;
    private String name;
    private String netPlace;
    private String orderNo;
    /**
     * A double, so the total is binary floating point, and it reads 0.0 when unset.
     */
    private double totalAmt;

    public List<ItemBean> getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public String getNetPlace() {
        return netPlace;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetPlace(String netPlace) {
        this.netPlace = netPlace;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }
}
