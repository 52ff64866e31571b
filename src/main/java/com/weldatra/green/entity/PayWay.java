/*
 * Pairs an icon string and a display name with the PayType that the option stands for.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class PayWay implements Serializable {
    private static final long serialVersionUID = -2189569116895668685L;
    /**
     * The fields are public as well as having accessors, so the getters and setters enforce
     * nothing.
     */
    public String icon;
    public String payName;
    public PayType type;

    public String getIcon() {
        return icon;
    }

    public String getPayName() {
        return payName;
    }

    public PayType getType() {
        return type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setType(PayType type) {
        this.type = type;
    }
}
