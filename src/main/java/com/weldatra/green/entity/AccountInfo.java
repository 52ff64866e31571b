/*
 * Holds one account's profile, counts and money. Only name, mobile and state can be changed
 * through setters; the other private fields have no setter, so within this class they keep their
 * Java defaults (0, false or null) until filled from outside. Public fields and getters read the
 * same data, so a write to a public field such as boxNum shows up in the matching getter.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The logged-in account (also a member in the member and warehouse lists). Mixes public fields
 * and getters, as the screens read it both ways.
 */
public class AccountInfo implements Serializable {
    public String name;
    public String mobile;
    public String sex;
    public String portraitIconUrl;
    public String company;
    public String companyIconUrl;
    public String companyMarkIconUrl;
    public boolean certificated;
    public int boxNum;
    public boolean makeAppointment;
    /**
     * depositAmount is text while balance and redeemableAmt are BigDecimal, so it must be parsed
     * before any arithmetic.
     */
    public String depositAmount;
    /**
     * Comma separated permission codes, for example "1,2,6".
     */
    public String permissions;

    /**
     * id is a long with no setter; it reads 0 until filled.
     */
    private long id;
    private String memberId;
    private String companyId;
    private String net;
    private String netId;
    private String storeId;
    private String property;
    /**
     * "NORMAL" or another state text.
     */
    private String state;
    /**
     * These counts are primitive ints, so an absent value reads as 0, never null.
     */
    private int todayCollectNum;
    private int todayDeliveryNum;
    private int collectTimes;
    /**
     * balance and redeemableAmt may be null; compare them with compareTo, because
     * BigDecimal.equals treats 1.0 and 1.00 as different.
     */
    private BigDecimal balance;
    private BigDecimal redeemableAmt;
    private String withdrawAccount;
    private boolean hasCashedOrder;

    public long getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPortraitIconUrl() {
        return portraitIconUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getNet() {
        return net;
    }

    public String getNetId() {
        return netId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getProperty() {
        return property;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getTodayCollectNum() {
        return todayCollectNum;
    }

    public int getTodayDeliveryNum() {
        return todayDeliveryNum;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public int getCollectTimes() {
        return collectTimes;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getRedeemableAmt() {
        return redeemableAmt;
    }

    public String getWithdrawAccount() {
        return withdrawAccount;
    }

    public boolean isHasCashedOrder() {
        return hasCashedOrder;
    }
}
