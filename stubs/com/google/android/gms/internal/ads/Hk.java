// Stand-in for the Google Mobile Ads SDK's ad web view interface (minified).
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface Hk {
    void m0(String event, JSONObject data);
}
