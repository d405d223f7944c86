// Stand-in for Play services measurement's event logger (minified): a is the main component, p
// the app's error sink, and l logs an event, kept here in order.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import app.upload.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

public final class o1 {
    public final I0_2 a;
    public ResponseHandler p;
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();

    public o1(I0_2 a) {
        this.a = a;
        this.p = new ResponseHandler(this);
    }

    public void l(String origin, String name, Bundle params, boolean adjust, boolean notify, long timestampMillis) {
        eventNames.add(name);
        eventParams.add(params);
    }
}
