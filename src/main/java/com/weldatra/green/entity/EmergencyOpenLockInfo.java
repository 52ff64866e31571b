/*
 * Public-field holder for one emergency unlock: box number, Integer deviceId, memo, sender and
 * receiver names and mobiles, and a long time that reads 0 when unset.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class EmergencyOpenLockInfo implements Serializable {
    public String boxNo;          //箱号
    public Integer deviceId;
    public String memo;
    public String receiverMobile; //收件人手机号
    public String receiverName;   //收件人姓名
    public String senderMobile;   //寄件人手机号
    public String senderName;     //寄件人姓名
    public long time;
}
