package com.weldatra.green.entity;

import java.io.Serializable;

/**
 * A child account of the logged-in account, with its delivery counts. isShowDivider and isCheck
 * are set locally by the lists.
 */
public class ChildAccount implements Serializable {
    public int id;
    public String name;
    public String mobile;
    public String address;
    public int todayDeliverNum;
    public int waitDeliverNum;
    public boolean isShowDivider;
    public boolean isCheck;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public int getTodayDeliverNum() {
        return todayDeliverNum;
    }

    public int getWaitDeliverNum() {
        return waitDeliverNum;
    }
}
