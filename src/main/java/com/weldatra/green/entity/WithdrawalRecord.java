/*
 * Holds one transfer record with ids, bank and account text, two BigDecimal amounts, text
 * timestamps and a TransferStateEnum state. All fields are private and reached only through plain
 * getters and setters, which store and return references without checks. No code here links amt to
 * totalAmt or the state to the timestamps, so callers must keep them consistent.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawalRecord implements Serializable{


    /**
     * A fixed serialVersionUID keeps previously serialized records readable while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 2845546753205910892L;

    /**
     * A primitive, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String tradeNo;
    private String orderNo;
    private String bankName;
    private String account;
    /**
     * Both amounts stay null until set, and no code here keeps them in any relation to each other.
     */
    private BigDecimal amt;
    private BigDecimal totalAmt;
    /**
     * Both timestamps are plain strings with no parsing or format check here.
     */
    private String insertTime;
    /**
     * Enum values serialize by constant name, so renaming a TransferStateEnum constant stops saved
     * records from being read back.
     */
    private TransferStateEnum state;
    private String memo;
    private String payTime;

    public String getAccount() {
        return account;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public String getBankName() {
        return bankName;
    }

    public int getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getMemo() {
        return memo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public TransferStateEnum getState() {
        return state;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setState(TransferStateEnum state) {
        this.state = state;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
