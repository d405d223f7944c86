// Stand-in for Play services measurement's AppMetadata: the app the data belongs to.
package com.google.android.gms.measurement.internal;

public final class zzq {
    public final String packageName;

    public zzq(String packageName) {
        this.packageName = packageName;
    }
}
