// Stand-in for Play services measurement's persisted config (minified); v keeps the default event
// parameters.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class t0_2 {
    public static final class BundlePref {
        private Bundle value = new Bundle();

        /** A copy of the stored bundle. */
        public Bundle a() {
            return new Bundle(value);
        }

        public void b(Bundle bundle) {
            value = new Bundle(bundle);
        }
    }

    public final BundlePref v = new BundlePref();
}
