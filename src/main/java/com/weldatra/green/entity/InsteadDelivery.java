/*
 * Serializable record of one order in a box, with a checked flag alongside the order fields. Its
 * fields are public and are also wrapped by plain getters and setters, so direct writes and setter
 * calls change the same state. Nothing here links the fields to each other or validates them.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class InsteadDelivery implements Serializable {
    /**
     * Fixed serialVersionUID. As long as it is kept, instances written earlier can still be read
     * after compatible field changes; changing it makes those reads fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 9116866354207785252L;
    /**
     * Integer, so it is null when unset. Unboxing getBoxId() into an int in that state throws
     * NullPointerException.
     */
    public Integer boxId;        //柜子ID
    public String boxNo;          //箱号
    /**
     * Selection flag, false by default. It is read through isChecked, the boolean accessor form,
     * and toggled only by setChecked or a direct write.
     */
    public boolean checked;
    public String color;           //箱子颜色
    /**
     * deliveryTime and packageTime are primitive longs, so an unset time reads 0. A caller cannot
     * tell a missing time from one set to 0.
     */
    public long deliveryTime;
    public String desc;
    public String mobile;
    public Integer orderId;       //订单号ID
    public String orderNo;         //订单号
    public long packageTime;
    public String receiverMobile;  //收件人手机号
    public String senderMobile;    //寄件人手机号
    /**
     * A free string with no set of allowed values enforced here; setState stores whatever it is
     * given, including null.
     */
    public String state;          //包裹状态
    public String verifyCode;
    public String voiceType;

    public Integer getBoxId() {
        return boxId;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public String getColor() {
        return color;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getPackageTime() {
        return packageTime;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getState() {
        return state;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBoxId(Integer boxId) {
        this.boxId = boxId;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    /**
     * Stores the flag without side effects, so setting it twice or setting it to its current value
     * changes nothing else.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPackageTime(long packageTime) {
        this.packageTime = packageTime;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }
}
