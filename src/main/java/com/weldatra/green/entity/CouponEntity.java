/*
 * Carries a coupon between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and Android rebuilds instances through
 * CREATOR.
 */
package com.weldatra.green.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon. expiredDate is epoch milliseconds as text; type is ALL, NOVICE, SPECIFIC, MONEY,
 * DISCOUNT or AMOUNT. Parcel order is id, name, expiredDate, type.
 */
public class CouponEntity implements Parcelable {
    private Integer id;
    private String name;
    private String expiredDate;
    private String type;

    public CouponEntity() {
    }

    protected CouponEntity(Parcel in) {
        // id is written with writeValue and read with readValue, so a null Integer survives the
        // round trip; readInt would lose the null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        expiredDate = in.readString();
        type = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(expiredDate);
        dest.writeString(type);
    }

    public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
        @Override
        public CouponEntity createFromParcel(Parcel source) {
            return new CouponEntity(source);
        }

        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }
    };
}
