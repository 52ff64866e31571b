/*
 * Holds one appointment line as a count and a nested product; both classes are Serializable, so
 * the line can be Java-serialized whole, nested product included.
 */
package com.weldatra.green.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One product line of a box appointment: the product and how many.
 */
public class SubscribeProduct implements Serializable {
    private int num;
    private ProductItem product;

    public int getNum() {
        return num;
    }

    public ProductItem getProduct() {
        return product;
    }

    public static class ProductItem implements Serializable {
        private String name;
        private BigDecimal price;

        public String getName() {
            return name;
        }

        public BigDecimal getPrice() {
            return price;
        }
    }
}
