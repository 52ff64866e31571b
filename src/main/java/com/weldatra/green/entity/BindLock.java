package com.weldatra.green.entity;

import java.io.Serializable;

/**
 * The unlocker chosen in BleListActivity, passed on under the "BindLock" extra.
 */
public class BindLock implements Serializable {
    public int id;
    public String mac;
    public String name;
    public String pin;
}
