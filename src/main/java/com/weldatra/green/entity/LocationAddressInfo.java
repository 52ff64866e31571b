package com.weldatra.green.entity;

import android.location.Address;

/**
 * One place in the address search results.
 */
public class LocationAddressInfo {
    private String title;
    private String address;

    /** A place the geocoder found: its first address line, titled by its name when it has one. */
    public static LocationAddressInfo of(Address place) {
        LocationAddressInfo info = new LocationAddressInfo();
        info.setAddress(place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : "");
        info.setTitle(place.getFeatureName() != null ? place.getFeatureName() : info.getAddress());
        return info;
    }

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
