/*
 * Lists the states of a recharge order. Each constant is built from two strings and exposed
 * through public fields as well as getters.
 */
package com.weldatra.green.entity;

public enum RechargeEnum {
    //0为待支付，1表示待发货，2已发货，3已收货，8已取消，9已超时
    //Payable 0
    //Pending payment -1
    //Paid by client 11
    WAIT_PAY("待付款", "0"),
    TO_BE_REFUND("待退款", "-1"),
    CLIENT_PAID("客户端已支付", "11"),
    WAIT_SEND("待发货", "1"),
    SEND("已发货", "2"),
    SUCCESS("已收货", "3"),
    CANCEL("已取消", "8"),
    TIMEOUT("已超时", "9"),
    FINISHED("完成", "10");

    public String type;
    public String desc;

    private RechargeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    /**
     * The setters mutate the shared enum constant, so a change is seen everywhere that constant is
     * used.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(String type) {
        this.type = type;
    }
}
