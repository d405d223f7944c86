// Stand-in for Play services measurement's error-event sink (minified).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface i0_2 {
    void g(Bundle bundle, String origin);
}
