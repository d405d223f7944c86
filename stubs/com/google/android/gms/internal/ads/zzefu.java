// Stand-in for a checked exception of the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzefu extends Exception {
    public zzefu(String message) {
        super(message);
    }
}
