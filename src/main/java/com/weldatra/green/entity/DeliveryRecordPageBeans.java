/*
 * Extends PagesBean with two public totals, an int delivery count and a float earning sum, both 0
 * until assigned.
 */
package com.weldatra.green.entity;

import com.weldatra.http.response.PagesBean;

import java.io.Serializable;

public class DeliveryRecordPageBeans<T extends Object> extends PagesBean<T> implements Serializable {
    public int totalDeliveryCount;
    public float totalDeliveryEarn;
}
