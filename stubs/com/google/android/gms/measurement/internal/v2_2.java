// Stand-in for Play services measurement's utilities (minified): error reporting to a sink and the
// checks and copies of event parameters.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public final class v2_2 {

    /** Reports error code to the sink as an error event, with the offending name and value. */
    public static void v(i0_2 sink, String origin, int code, String name, String value, int length) {
        Bundle error = new Bundle();
        error.putLong("_err", code);
        if (name != null && value != null) {
            error.putString(name, value);
        }
        if (length != 0) {
            error.putLong("_el", length);
        }
        sink.g(error, origin);
    }

    /** True for the array and bundle values that parameters cannot hold. */
    public static boolean O(Object value) {
        return value instanceof Parcelable[] || value instanceof ArrayList || value instanceof Bundle;
    }

    /** True for names reserved for internal use. */
    public static boolean Q(String name) {
        return name != null && name.startsWith("_");
    }

    /** Whether the value fits: strings up to maxLength characters, numbers always. */
    public boolean K(String kind, String name, int maxLength, Object value) {
        if (value instanceof String) {
            return ((String) value).codePointCount(0, ((String) value).length()) <= maxLength;
        }
        return value instanceof Long || value instanceof Double;
    }

    /** Puts the value into the bundle under key. */
    public void w(String key, Object value, Bundle target) {
        if (value instanceof String) {
            target.putString(key, (String) value);
        } else if (value instanceof Long) {
            target.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            target.putDouble(key, (Double) value);
        }
    }
}
