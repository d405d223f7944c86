// Stand-in for a minified Play services task: kind 1 sends the default event parameters (c) to
// the service client (a).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.O1_2;

public final class mb implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public mb(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((O1_2) a).defaultEventParameters = (Bundle) c;
        }
    }
}
