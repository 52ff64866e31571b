package com.weldatra.green.entity;

import java.io.Serializable;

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
        private double price;

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
