/*
 * The list has no setter here and stays null until filled from outside.
 */
package com.weldatra.green.entity;

import java.util.List;

/**
 * The account's coupons.
 */
public class Coupons {
    private List<CouponEntity> coupons;

    public List<CouponEntity> getCoupons() {
        return coupons;
    }
}
