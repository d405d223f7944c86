// Stand-in for the Google Mobile Ads SDK's adapter info (minified); b is its version.
package com.google.android.gms.internal.ads;

public class uu {
    public final Object b;

    public uu(Object b) {
        this.b = b;
    }
}
