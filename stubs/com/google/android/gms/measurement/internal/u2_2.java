// Stand-in for Play services measurement's network-upload callback (minified).
package com.google.android.gms.measurement.internal;

import java.util.Map;

public interface u2_2 {
    void b(String origin, int statusCode, Throwable error, byte[] data, Map<?, ?> headers);
}
