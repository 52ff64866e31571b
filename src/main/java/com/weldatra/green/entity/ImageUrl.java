/*
 * Serializable wrapper around a single public url string, null until set.
 */
package com.weldatra.green.entity;

import java.io.Serializable;

public class ImageUrl implements Serializable {
    public String url;
}
