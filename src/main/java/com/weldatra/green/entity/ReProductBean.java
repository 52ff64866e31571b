/*
 * Holds one product record: its id, state, product code, batch number and box number, plus insert
 * and update times stored as longs. The private fields are reached only through plain getters and
 * setters, which store and return values without checks.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class ReProductBean implements Serializable {

    private int id;
    private long insertTime;
    private long updateTime;
    /**
     * A raw int with no enum mapping here, so its meaning depends on the source of the data.
     */
    private int state;
    private String productCode;
    private String batchNo;
    private String boxNo;

    public int getId() {
        return id;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getState() {
        return state;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }
}
