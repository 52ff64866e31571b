/*
 * Represents one ordered line with public fields: a product id, a quantity and its total price.
 */
package com.weldatra.green.entity;

import java.math.BigDecimal;

public class ProductOrderItem {
    public Integer productId;
    public int num;
    public BigDecimal totalPrice;
}
