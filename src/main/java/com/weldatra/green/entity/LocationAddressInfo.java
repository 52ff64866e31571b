package com.weldatra.green.entity;

/**
 * One place in the address search results.
 */
public class LocationAddressInfo {
    private String title;
    private String address;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
