package com.weldatra.green.entity;

/**
 * State of a cash (box redemption) record. getType() is the text the record list shows.
 */
public enum CashEnum {
    UN_COLLECT("未领取"),
    CANCELED("已取消");

    private String type;

    CashEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
