// Stand-in for the Google Mobile Ads SDK's flag keys (minified): reporter enabled (v7), report
// interval in ms (w7), event limit (x7) and attaching identifiers (B7), each with its default.
package com.google.android.gms.internal.ads;

public final class R8 {
    public static final class Flag {
        public final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public static final Flag v7 = new Flag(Boolean.FALSE);
    public static final Flag w7 = new Flag(60000);
    public static final Flag x7 = new Flag(1000);
    public static final Flag B7 = new Flag(Boolean.FALSE);
}
