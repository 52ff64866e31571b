package com.weldatra.green.entity;

import java.io.Serializable;

/**
 * The station where a cash order is collected.
 */
public class NetStationBean implements Serializable {
    public String name;
    public String address;
    public String mobile;
    public double lat;
    public double lon;

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }
}
