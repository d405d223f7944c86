// Stand-in for a minified Google Mobile Ads SDK function interface that may fail with the SDK's
// two checked exceptions.
package com.google.android.gms.internal.ads;

public interface lG {
    Object zza_3(Object o) throws zzefu, zzfan;
}
