/*
 * Holds a meter's Bluetooth name and address and passes them through a Parcel. The two strings are
 * written and read back in the same order.
 */
package com.norvefen.android.bt;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bluetooth meter: its name and address. Travels in messages under the key "BTInfo".
 */
public class BTInfo implements Parcelable {
    private String deviceName;
    private String deviceAddress;

    public BTInfo(String deviceName, String deviceAddress) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name first, then address: createFromParcel reads them back in this order.
        dest.writeString(deviceName);
        dest.writeString(deviceAddress);
    }

    public static final Parcelable.Creator<BTInfo> CREATOR = new Parcelable.Creator<BTInfo>() {
        @Override
        public BTInfo createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString is the name and the
            // second is the address.
            return new BTInfo(source.readString(), source.readString());
        }

        @Override
        public BTInfo[] newArray(int size) {
            return new BTInfo[size];
        }
    };
}
