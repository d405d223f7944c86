// Stand-in for Play services' Google sign-in options (the requested scopes as one string).
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInOptions implements Parcelable {
    public final String scopes;

    public GoogleSignInOptions(String scopes) {
        this.scopes = scopes;
    }

    public static final Creator<GoogleSignInOptions> CREATOR = new Creator<GoogleSignInOptions>() {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel in) {
            return new GoogleSignInOptions(in.readString());
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string only; the library parcels a Scope list, account and flags.
        dest.writeString(scopes);
    }
}
