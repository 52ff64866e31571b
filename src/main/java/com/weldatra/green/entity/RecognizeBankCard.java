/*
 * Carries bank card details and an optional authId between Android components as a Parcelable.
 */
package com.weldatra.green.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RecognizeBankCard implements Parcelable {
    public String bankCardNumber;
    public String bankName;
    public String bankCardType;
    public String bankCode;
    public String validDate;
    public Integer authId;


    /**
     * Reads fields in the same order that writeToParcel writes them, starting with validDate
     * rather than the declaration order, so both methods must change together.
     */
    protected RecognizeBankCard(Parcel in) {
        validDate = in.readString();
        bankCardNumber = in.readString();
        bankName = in.readString();
        bankCardType = in.readString();
        bankCode = in.readString();
        // Pairing readValue with writeValue keeps a null authId as null instead of failing on
        // unboxing.
        authId = (Integer) in.readValue(Integer.class.getClassLoader());

    }

    public RecognizeBankCard() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(validDate);
        dest.writeString(bankCardNumber);
        dest.writeString(bankName);
        dest.writeString(bankCardType);
        dest.writeString(bankCode);
        dest.writeValue(authId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances, so it must stay public, static
     * and final.
     */
    public static final Creator<RecognizeBankCard> CREATOR = new Creator<RecognizeBankCard>() {
        @Override
        public RecognizeBankCard createFromParcel(Parcel in) {
            return new RecognizeBankCard(in);
        }

        @Override
        public RecognizeBankCard[] newArray(int size) {
            return new RecognizeBankCard[size];
        }
    };
}
