// Stand-in for a minified Google Mobile Ads SDK adapter: b is the loader it hands requests to.
package com.google.android.gms.internal.ads;

public class iA {
    public interface Loader {
        Object a(sF request, kF cache, ty options) throws zzefu, zzfan;
    }

    public final Loader b;

    public iA(Loader loader) {
        this.b = loader;
    }
}
