/*
 * Holds one box product and lets Android pass it between components as a Parcelable. writeToParcel
 * writes the fields, the Parcel constructor reads them back in the same order, and the platform
 * rebuilds objects through CREATOR.
 */
package com.weldatra.green.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * A box product: its price, advice price, price in collect times (coins) and, once known, the
 * express price. Parcel order is id, name, price, advicePrice, coins, expressPrice.
 */
public class Product implements Parcelable {
    public Integer id;
    public String name;
    public BigDecimal price;
    public BigDecimal advicePrice;
    private Integer coins;
    private BigDecimal expressPrice;

    public Product() {
    }

    protected Product(Parcel in) {
        // readValue keeps a null Integer null, which readInt would not. Each read must match its
        // write in type and position, or every later field shifts.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        // BigDecimal travels as a Serializable, so a null price comes back null.
        price = (BigDecimal) in.readSerializable();
        advicePrice = (BigDecimal) in.readSerializable();
        coins = (Integer) in.readValue(Integer.class.getClassLoader());
        expressPrice = (BigDecimal) in.readSerializable();
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Integer getCoins() {
        return coins;
    }

    public BigDecimal getExpressPrice() {
        return expressPrice;
    }

    /**
     * This is filled in after construction, and the parcel carries it so a rebuilt copy keeps it.
     */
    public void setExpressPrice(BigDecimal expressPrice) {
        this.expressPrice = expressPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeSerializable(price);
        dest.writeSerializable(advicePrice);
        dest.writeValue(coins);
        dest.writeSerializable(expressPrice);
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
