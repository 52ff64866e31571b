/*
 * Public-field holder for one order's box, parties and state. deliveryTime and packageTime are
 * primitive longs that read 0 when unset, while boxId and orderId are Integers that read null.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class DeliveryOrderInfo implements Serializable {
    public Integer boxId;
    public String boxNo;
    public String color;              //箱子颜色
    public long deliveryTime;
    public Integer orderId;           //订单号ID
    public String orderNo;           //订单号
    public long packageTime;
    public String receiverMobile;     //收件人电话
    public String senderMobile;       //寄件人电话
    public String state;             //包裹状态
    public String verifyCode;
}
