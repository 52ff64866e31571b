/*
 * Wraps a public list of DeliveryOrderInfo; items is null until assigned.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.util.List;

public class DeliveryOrderList implements Serializable {
    public List<DeliveryOrderInfo> items;
}
