package com.weldatra.green.entity;

/**
 * Answer to an open-box check.
 */
public class DOpenBox {
    public boolean canOpen;
}
