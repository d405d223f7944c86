// Stand-in for the Google Mobile Ads SDK's ad event message (minified): each setter stores one
// field.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WG {
    public final Map<String, Object> fields = new HashMap<>();

    public static wR x() {
        return new wR(new WG());
    }

    public static void R(WG m, int v) { m.fields.put("eventType", v); }
    public static void A(WG m, boolean v) { m.fields.put("success", v); }
    public static void B(WG m, long v) { m.fields.put("timestamp", v); }
    public static void S(WG m) { m.fields.put("platform", "android"); }
    public static void D(WG m, String v) { m.fields.put("versionName", v); }
    public static void E(WG m, String v) { m.fields.put("deviceName", v); }
    public static void F(WG m, String v) { m.fields.put("osRelease", v); }
    public static void G(WG m, int v) { m.fields.put("sdkInt", v); }
    public static void T(WG m, int v) { m.fields.put("status", v); }
    public static void I(WG m, int v) { m.fields.put("format", v); }
    public static void J(WG m, long v) { m.fields.put("serviceVersion", v); }
    public static void U(WG m, int v) { m.fields.put("attempt", v); }
    public static void K(WG m, String v) { m.fields.put("adUnitId", v); }
    public static void L(WG m, String v) { m.fields.put("requestId", v); }
    public static void M(WG m, String v) { m.fields.put("adapterName", v); }
    public static void N(WG m, String v) { m.fields.put("adapterVersion", v); }
    public static void O(WG m, String v) { m.fields.put("detail", v); }
    public static void z(WG m, String v) { m.fields.put("groupName", v); }
    public static void P(WG m, String v) { m.fields.put("label", v); }
    public static void Q(WG m, String v) { m.fields.put("extra", v); }
    public static void C(WG m, long v) { m.fields.put("duration", v); }
    public static void H(WG m, List v) { m.fields.put("ids", v); }
}
