/*
 * Groups coupons, pay ways, stations and a protocol URL as public fields with accessors. coupons
 * and stations are declared as ArrayList, so their setters accept only an ArrayList, while payWays
 * takes any List.
 */
package com.weldatra.green.entity;

import java.util.ArrayList;
import java.util.List;

public class MakeAppointInfo {

    public ArrayList<CouponEntity> coupons;
    public List<PayWay> payWays;
    public String protocolUrl;
    public ArrayList<NetStation> stations;

    public ArrayList<CouponEntity> getCoupons() {
        return coupons;
    }

    public List<PayWay> getPayWays() {
        return payWays;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public ArrayList<NetStation> getStations() {
        return stations;
    }

    /**
     * The setters store the given list references, so later changes to the caller's list are
     * visible here.
     */
    public void setCoupons(ArrayList<CouponEntity> coupons) {
        this.coupons = coupons;
    }

    public void setPayWays(List<PayWay> payWays) {
        this.payWays = payWays;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setStations(ArrayList<NetStation> stations) {
        this.stations = stations;
    }
}
