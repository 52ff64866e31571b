/*
 * Enumerates the actions a message can carry, each constant paired with a Chinese label that
 * getDesc returns.
 */
package com.weldatra.green.entity;

public enum MessageActionEnum {
    NONE("显示"),
    HYPERLINK("超连接"),
    ACCOUNT_BIND("账户绑定"),
    RECYCLE("兑现回收"),
    BOOK("预约订购"),
    CHARGE_TIMES("充值次数"),
    REFUND("全部退款"),
    COLLECT_PAY("寄件支付"),
    TRANSFER("余额提现")
    ;

    private String desc;

    private MessageActionEnum(String desc){
        this.desc=desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Enum constants are singletons, so this changes the label for every holder of that constant
     * for the rest of the process.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
