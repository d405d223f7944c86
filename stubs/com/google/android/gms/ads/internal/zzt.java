// Stand-in for the Google Mobile Ads SDK's service registry (minified); zzp() gives its instance.
package com.google.android.gms.ads.internal;

public final class zzt {
    private static final zzt INSTANCE = new zzt();

    public static zzt zzp() {
        return INSTANCE;
    }
}
