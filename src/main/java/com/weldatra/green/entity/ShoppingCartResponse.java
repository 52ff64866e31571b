/*
 * Adds a public list of stations to a paged response of T items.
 */
package com.weldatra.green.entity;

import com.weldatra.http.response.PagesBean;

import java.util.ArrayList;

public class ShoppingCartResponse<T> extends PagesBean<T> {
    public ArrayList<NetStation> stations;

    public ArrayList<NetStation> getStations() {
        return stations;
    }

    public void setStations(ArrayList<NetStation> stations) {
        this.stations = stations;
    }
}
