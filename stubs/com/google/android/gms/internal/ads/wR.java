// Stand-in for the Google Mobile Ads SDK's proto message builder (minified): d is the message being
// built, j() readies it for a write and g() returns it.
package com.google.android.gms.internal.ads;

public final class wR {
    public Object d;
    public int writes;

    public wR(Object message) {
        this.d = message;
    }

    public void j() {
        writes++;
    }

    public Object g() {
        return d;
    }
}
