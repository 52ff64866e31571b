package com.weldatra.green.entity;

import java.util.List;

/**
 * The names of the scanned devices that the server allows to bind.
 */
public class CanToBindDevice {
    private List<String> devices;

    public List<String> getDevices() {
        return devices;
    }
}
