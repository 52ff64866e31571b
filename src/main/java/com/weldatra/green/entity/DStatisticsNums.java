/*
 * Three int counters, allStoreNum, storeStockBoxNum and todayStoreOpenBoxNum, with getters and
 * setters. Being primitives, they read 0 when never set.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class DStatisticsNums implements Serializable {
    private int allStoreNum;
    private int storeStockBoxNum;
    /**
     * The setters accept any int, including negatives, and nothing here keeps the three counts
     * consistent with one another.
     */
    private int todayStoreOpenBoxNum;

    public DStatisticsNums() {
    }

    public int getAllStoreNum() {
        return this.allStoreNum;
    }

    public int getStoreStockBoxNum() {
        return this.storeStockBoxNum;
    }

    public int getTodayStoreOpenBoxNum() {
        return this.todayStoreOpenBoxNum;
    }

    public void setAllStoreNum(int allStoreNum) {
        this.allStoreNum = allStoreNum;
    }

    public void setStoreStockBoxNum(int storeStockBoxNum) {
        this.storeStockBoxNum = storeStockBoxNum;
    }

    public void setTodayStoreOpenBoxNum(int todayStoreOpenBoxNum) {
        this.todayStoreOpenBoxNum = todayStoreOpenBoxNum;
    }
}
