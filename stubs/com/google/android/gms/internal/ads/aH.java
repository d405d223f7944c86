// Stand-in for the Google Mobile Ads SDK's stored ad event list (minified): x() counts the events
// and B adds one.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class aH {
    public final List<ZG> events = new ArrayList<>();

    public int x() {
        return events.size();
    }

    public static void B(aH list, ZG event) {
        list.events.add(event);
    }
}
