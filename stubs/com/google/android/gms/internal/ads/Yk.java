// Stand-in for the Google Mobile Ads SDK's GMSG handler (minified): b holds the ad web view (d).
package com.google.android.gms.internal.ads;

public class Yk {
    public static final class Holder {
        public Object d;
    }

    public final Holder b = new Holder();
}
