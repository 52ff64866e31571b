/*
 * Public-field holder of three strings: an id, a name and an icon URL.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class ExpressCompany implements Serializable {
    public String iconUrl;
    public String id;
    public String name;
}
