// Stand-in for the Google Mobile Ads SDK's ad web view (minified): its client (o) and the events it
// was sent.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Uk implements Hk {
    public Nk o;
    public final List<String> events = new ArrayList<>();
    public final List<JSONObject> eventData = new ArrayList<>();

    @Override
    public void m0(String event, JSONObject data) {
        events.add(event);
        eventData.add(data);
    }
}
