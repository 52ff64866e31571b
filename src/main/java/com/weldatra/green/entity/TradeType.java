/*
 * Pairs each of two trade kinds with a numeric code from 1 and a display label.
 */
package com.weldatra.green.entity;

public enum TradeType {
    CHARGE(1,"普通充值"),
    DEPOSIT(2,"交纳押金");

    public int type;
    public String desc;

    TradeType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
