/*
 * Carries one station's contact details, coordinates and distance, and passes them between Android
 * components as a Parcelable. The Parcel constructor reads the fields back in the exact order that
 * writeToParcel writes them. CREATOR is the hook Android uses to rebuild instances.
 */
package com.weldatra.green.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NetStation implements Parcelable {
    public int id;
    public String name;
    public String contact;
    public String mobile;
    public String address;
    public double lon;
    public double lat;
    public double distance;

    public NetStation() {
    }

    /**
     * The read order must match writeToParcel field for field, so a new field has to be added at
     * the same position in both methods.
     */
    protected NetStation(Parcel in) {
        id = in.readInt();
        name = in.readString();
        contact = in.readString();
        mobile = in.readString();
        address = in.readString();
        lon = in.readDouble();
        lat = in.readDouble();
        distance = in.readDouble();
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(contact);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeDouble(lon);
        dest.writeDouble(lat);
        dest.writeDouble(distance);
    }

    public static final Parcelable.Creator<NetStation> CREATOR = new Creator<NetStation>() {
        @Override
        public NetStation createFromParcel(Parcel source) {
            return new NetStation(source);
        }

        @Override
        public NetStation[] newArray(int size) {
            return new NetStation[size];
        }
    };
}
