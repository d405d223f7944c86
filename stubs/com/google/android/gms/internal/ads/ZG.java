// Stand-in for the Google Mobile Ads SDK's wrapper message of one ad event (minified).
package com.google.android.gms.internal.ads;

public final class ZG {
    public WG event;

    public static wR x() {
        return new wR(new ZG());
    }

    public static void z(ZG wrapper, WG event) {
        wrapper.event = event;
    }
}
