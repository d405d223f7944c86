// Stand-in for Play services' sign-in granted-scopes response (the scopes as one string).
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zag implements Parcelable {
    public final String grantedScopes;

    public zag(String grantedScopes) {
        this.grantedScopes = grantedScopes;
    }

    public static final Creator<zag> CREATOR = new Creator<zag>() {
        @Override
        public zag createFromParcel(Parcel in) {
            return new zag(in.readString());
        }

        @Override
        public zag[] newArray(int size) {
            return new zag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A bare string, without the safe-parcel headers that Play services writes.
        dest.writeString(grantedScopes);
    }
}
