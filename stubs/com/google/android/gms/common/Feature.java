// Stand-in for a Play services API feature.
package com.google.android.gms.common;

public final class Feature {
    /**
     * Drops the name, which Play services' Feature keeps.
     */
    public Feature(String name) {
    }
}
