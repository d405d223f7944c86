// Stand-in for a checked exception of the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

public class zzfan extends Exception {
    public zzfan(String message) {
        super(message);
    }
}
