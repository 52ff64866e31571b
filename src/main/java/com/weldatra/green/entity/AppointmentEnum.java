package com.weldatra.green.entity;

/**
 * State of a box appointment record. getType() is the text the record list shows.
 */
public enum AppointmentEnum {
    WAIT_SEND("待发货"),
    CANCELED("已取消");

    private String type;

    AppointmentEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
