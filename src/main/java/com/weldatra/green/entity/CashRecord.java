package com.weldatra.green.entity;

/**
 * One cash (box redemption) order in the record list. insertTime is epoch milliseconds as text.
 */
public class CashRecord {
    private int id;
    private String insertTime;
    private CashEnum state;

    public int getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public CashEnum getState() {
        return state;
    }
}
