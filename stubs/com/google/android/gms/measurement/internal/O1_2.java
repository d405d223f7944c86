// Stand-in for Play services measurement's service client (minified): r runs a task against the
// service, which in this stand-in is always connected.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class O1_2 {
    public final String packageName;
    public Bundle defaultEventParameters;

    public O1_2(String packageName) {
        this.packageName = packageName;
    }

    /** Thread check; the stand-in runs on the caller's thread. */
    public void e() {
    }

    /** Initialisation check. */
    public void f() {
    }

    public zzq o(boolean includeAdId) {
        return new zzq(packageName);
    }

    public void r(Runnable task) {
        task.run();
    }
}
