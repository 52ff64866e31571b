/*
 * Holds one recharge record as a Serializable bean. Amounts and percent are ints, prices are
 * doubles, timestamps and states are strings, and the order status is a RechargeEnum. Each private
 * field has a getter and a setter that only read or store it, with no checks or derived values.
 * Whatever a caller or a deserializer puts in comes back unchanged.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class MoonCoinRechargeRecord implements Serializable {
    /**
     * Fixed so that serialized instances can still be read after harmless class edits; changing it
     * makes older serialized records fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2845546753205910892L;
    private String accDate;
    private String accState;
    private int amount;
    private String id;
    private String insertTime;
    private String mealId;
    private String memberId;
    private String memo;
    private String payState;
    private int percent;
    /**
     * A primitive double defaults to 0.0, so an unset price cannot be told apart from a zero
     * price; the same holds for the int and other double fields.
     */
    private double price;
    /**
     * Stays null until setState is called, so a caller that switches on getState must handle null
     * first.
     */
    private RechargeEnum state;
    private int totalAmount;
    private double totalPrice;
    private String updateTime;

    public String getAccDate() {
        return accDate;
    }

    public String getAccState() {
        return accState;
    }

    public int getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getMealId() {
        return mealId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemo() {
        return memo;
    }

    public String getPayState() {
        return payState;
    }

    public int getPercent() {
        return percent;
    }

    public double getPrice() {
        return price;
    }

    public RechargeEnum getState() {
        return state;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAccDate(String accDate) {
        this.accDate = accDate;
    }

    public void setAccState(String accState) {
        this.accState = accState;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setState(RechargeEnum state) {
        this.state = state;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
