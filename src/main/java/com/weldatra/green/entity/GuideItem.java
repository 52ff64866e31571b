/*
 * Public-field holder with an Integer id and four strings. Unlike its neighbours, it does not
 * implement Serializable.
 */
package com.weldatra.green.entity;

public class GuideItem {
    public Integer id;
    public String name;
    public String ruleName;
    public String ruleUrl;
    public String url;
}
