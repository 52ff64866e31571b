/*
 * Public-field holder grouping box and order ids, a verify code, a mobile, the flags canOpen and
 * used, and a list of DeliveryOrderInfo items.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.util.List;

public class DeliveryOpenLock implements Serializable {
    public Integer boxId;
    public String boxNo;
    public boolean canOpen;
    public String desc;
    public List<DeliveryOrderInfo> items;
    public String mobile;
    public Integer orderId;
    public String orderNo;
    public boolean used;
    public String verifyCode;
    public String voiceType;
}
