// Stand-in for Play services measurement's main component (minified): stored config (h), logger
// (i), utilities (l), limits (g), the service client (s()) and the initialisation checks h()/j().
package com.google.android.gms.measurement.internal;

public final class I0_2 {
    public static final class Limits {
        public int maxEventParams = 25;

        public int h() {
            return maxEventParams;
        }
    }

    public final t0_2 h = new t0_2();
    public final g0_2 i = new g0_2();
    public final v2_2 l = new v2_2();
    public final Limits g = new Limits();
    private final O1_2 serviceClient;

    public I0_2(String packageName) {
        serviceClient = new O1_2(packageName);
    }

    public O1_2 s() {
        return serviceClient;
    }

    public static void h(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void j(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
