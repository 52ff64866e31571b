/*
 * Tracks a product together with a chosen quantity, a selection flag and the resulting total
 * price, and passes that state between Android components as a Parcelable. The total is derived
 * only in setNumber. So setProduct must run first, and setNumber must be called again after the
 * product changes.
 */
package com.weldatra.green.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class ProductCounter implements Parcelable {
    private Product product;
    private int number;
    private BigDecimal totalPrice;
    private boolean selected = false;

    public ProductCounter() {
    }

    protected ProductCounter(Parcel in) {
        // The Product class loader is passed so that the unparcelling code can find the Product
        // class when it rebuilds it.
        product = in.readParcelable(Product.class.getClassLoader());
        number = in.readInt();
        totalPrice = (BigDecimal) in.readSerializable();
        selected = in.readByte() != 0;
    }

    public int getNumber() {
        return number;
    }

    public Product getProduct() {
        return product;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public static final Creator<ProductCounter> CREATOR = new Creator<ProductCounter>() {
        @Override
        public ProductCounter createFromParcel(Parcel in) {
            return new ProductCounter(in);
        }

        @Override
        public ProductCounter[] newArray(int size) {
            return new ProductCounter[size];
        }
    };

    /**
     * Example: a price of 2.50 and a number of 3 give a total of 7.50, and a null price gives 0. A
     * null product throws NullPointerException, and the number is not range-checked.
     */
    public void setNumber(int number) {
        this.number = number;
        this.totalPrice = product.price == null ? new BigDecimal(0) : product.price.multiply(new BigDecimal(number));
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(product, flags);
        dest.writeInt(number);
        dest.writeSerializable(totalPrice);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
