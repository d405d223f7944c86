// Stand-in for the Google Mobile Ads SDK's flag store (minified): a(flag) answers the value set for
// the flag, else its default.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.R8;

import java.util.HashMap;
import java.util.Map;

public final class zzba {
    public static final class Flags {
        public final Map<Object, Object> values = new HashMap<>();

        public Object a(Object flag) {
            Object value = values.get(flag);
            return value != null ? value : ((R8.Flag) flag).defaultValue;
        }
    }

    private static final Flags FLAGS = new Flags();

    public static Flags zzc() {
        return FLAGS;
    }
}
