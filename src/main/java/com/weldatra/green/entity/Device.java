/*
 * Moves device state between screens either as a Parcel or through Java serialization. The two
 * paths are independent: a new field must be written in writeToParcel and read in the Parcel
 * constructor, and it travels by serialization unless it is marked transient.
 */
package com.weldatra.green.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A bound or scanned unlocker device. Parcelable for the "device" extra, Serializable because
 * lists of it travel as a Serializable ArrayList ("DeviceList"). addStatus: 1 added, 2 adding,
 * 3 tap to add. Parcel order is id, name, mac, pin, connected, addStatus.
 */
public class Device implements Parcelable, Serializable {
    private int id;
    private String name;
    private String mac;
    /**
     * pin has no setter; within this class only the Parcel constructor assigns it.
     */
    private String pin;
    private boolean connected;
    /**
     * addStatus is not checked, so values outside 1 to 3 are stored as given.
     */
    private int addStatus;

    public Device() {
    }

    protected Device(Parcel in) {
        id = in.readInt();
        name = in.readString();
        mac = in.readString();
        pin = in.readString();
        // connected is written as a byte, 1 or 0, and any non-zero byte reads back as true.
        connected = in.readByte() != 0;
        // Reads must follow the write order exactly; reading addStatus before pin, for example,
        // would shift every later value.
        addStatus = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPin() {
        return pin;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public int getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(int addStatus) {
        this.addStatus = addStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mac);
        dest.writeString(pin);
        dest.writeByte((byte) (connected ? 1 : 0));
        dest.writeInt(addStatus);
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
