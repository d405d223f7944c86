// Stand-in for Play services' sign-in auth result (its connection status code).
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zaa implements Parcelable {
    public final int connectionResultCode;

    public zaa(int connectionResultCode) {
        this.connectionResultCode = connectionResultCode;
    }

    public static final Creator<zaa> CREATOR = new Creator<zaa>() {
        @Override
        public zaa createFromParcel(Parcel in) {
            return new zaa(in.readInt());
        }

        @Override
        public zaa[] newArray(int size) {
            return new zaa[size];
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
