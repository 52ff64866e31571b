/*
 * Mutable, serializable record of one batch: batch and box numbers, a count, a list of product
 * ids, send and receive times as longs, and two mobile strings, with plain getters and setters.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.util.List;

public class DRecord implements Serializable {
    private String batchNo;
    private String boxNo;
    /**
     * Kept independently of productIds; nothing here ties count to productIds.size(), so the two
     * can disagree unless callers set both.
     */
    private int count;
    /**
     * Raw List, so elements come back as untyped Objects and readers must cast each one. A wrong
     * cast fails only at read time, with ClassCastException.
     */
    private List productIds;
    /**
     * Primitive long, 0 until set. The unit is whatever the caller of setReceiveTime passes, since
     * nothing here converts it.
     */
    private long receiveTime;
    private String receiverMobile;
    private String sendMobile;
    private long sendTime;

    public DRecord() {
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    public String getBoxNo() {
        return this.boxNo;
    }

    public int getCount() {
        return this.count;
    }

    public List getProductIds() {
        return this.productIds;
    }

    public long getReceiveTime() {
        return this.receiveTime;
    }

    public String getReceiverMobile() {
        return this.receiverMobile;
    }

    public String getSendMobile() {
        return this.sendMobile;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductIds(List productIds) {
        this.productIds = productIds;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
