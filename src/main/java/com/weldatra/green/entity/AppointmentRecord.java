package com.weldatra.green.entity;

/**
 * One box appointment in the record list. orderTime is epoch milliseconds as text.
 */
public class AppointmentRecord {
    private String orderTime;
    private String orderNo;
    private AppointmentEnum state;

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public AppointmentEnum getState() {
        return state;
    }
}
