/*
 * Groups the recharge data. meals and protocolUrl are public and also have getters, while payWays
 * and the two ad fields can only be read through getters.
 */
package com.weldatra.green.entity;

import java.util.List;

/**
 * The recharge page: its meals (money for collect times), the pay ways, the protocol and an ad.
 */
public class ChargeInfo {
    public List<ChargeInfoItem> meals;
    public String protocolUrl;
    private List<PayWay> payWays;
    private String adImageUrl;
    private String adImageLink;

    public List<ChargeInfoItem> getMeals() {
        return meals;
    }

    public List<PayWay> getPayWays() {
        return payWays;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public String getAdImageLink() {
        return adImageLink;
    }

    /**
     * Each meal pairs an id with the money it costs and the collect times it buys; money is a
     * double, so format it before showing it.
     */
    public static class ChargeInfoItem {
        private int id;
        private double money;
        private int times;

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public int getTimes() {
            return times;
        }
    }
}
