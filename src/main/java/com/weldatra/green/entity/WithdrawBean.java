package com.weldatra.green.entity;

import java.util.List;

/**
 * The withdraw page: the account's cards and the withdraw protocol page.
 */
public class WithdrawBean<T> {
    private List<T> items;
    private String withdrawUrl;

    public List<T> getItems() {
        return items;
    }

    public String getWithdrawUrl() {
        return withdrawUrl;
    }
}
