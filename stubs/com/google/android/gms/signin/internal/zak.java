// Stand-in for Play services' sign-in response (its connection status code).
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zak implements Parcelable {
    public final int connectionResultCode;

    public zak(int connectionResultCode) {
        this.connectionResultCode = connectionResultCode;
    }

    public static final Creator<zak> CREATOR = new Creator<zak>() {
        @Override
        public zak createFromParcel(Parcel in) {
            return new zak(in.readInt());
        }

        @Override
        public zak[] newArray(int size) {
            return new zak[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A bare int, without the safe-parcel headers that Play services writes.
        dest.writeInt(connectionResultCode);
    }
}
