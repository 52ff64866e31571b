/*
 * Carries three strings, dealFlag, dealMsg and permissions, as public fields that also have plain
 * getters and setters. Either route reads and writes the same value, and all three are null until
 * set.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class DRMPermissions implements Serializable {
    public String dealFlag;
    public String dealMsg;
    public String permissions;

    public DRMPermissions() {
    }

    public String getDealFlag() {
        return this.dealFlag;
    }

    public String getDealMsg() {
        return this.dealMsg;
    }

    public String getPermissions() {
        return this.permissions;
    }

    public void setDealFlag(String dealFlag) {
        this.dealFlag = dealFlag;
    }

    public void setDealMsg(String dealMsg) {
        this.dealMsg = dealMsg;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }
}
