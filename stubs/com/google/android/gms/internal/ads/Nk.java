// Stand-in for the Google Mobile Ads SDK's ad web view client (minified): S(uri) takes a GMSG URI.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Nk {
    public final List<Uri> received = new ArrayList<>();

    public void S(Uri uri) {
        received.add(uri);
    }
}
