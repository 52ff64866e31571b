package com.weldatra.green.entity;

/**
 * One line of a product order: the product, how many and the line's price.
 */
public class DOrderProduct {
    private Integer productId;
    private float totalPrice;
    private int num;
    private DProduct product;

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setProduct(DProduct product) {
        this.product = product;
    }
}
