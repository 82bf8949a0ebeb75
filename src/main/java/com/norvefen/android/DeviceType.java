/*
 * Carries a meter kind as an int between Android components through a Parcel. The int is the only
 * state, and it is read back from the same position it was written to.
 */
package com.norvefen.android;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The kind of meter a detection found: BP (1), BG (2) or WT (3). Travels in messages under the
 * key "DeviceType".
 */
public class DeviceType implements Parcelable {
    public static final int BP = 1;
    public static final int BG = 2;
    public static final int WT = 3;

    /**
     * One of BP, BG or WT, as the detection set it; the constructor takes any int without checking
     * it.
     */
    private int type;

    public DeviceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    public static final Parcelable.Creator<DeviceType> CREATOR = new Parcelable.Creator<DeviceType>() {
        @Override
        public DeviceType createFromParcel(Parcel source) {
            // Reads the single int that writeToParcel wrote.
            return new DeviceType(source.readInt());
        }

        @Override
        public DeviceType[] newArray(int size) {
            return new DeviceType[size];
        }
    };
}
