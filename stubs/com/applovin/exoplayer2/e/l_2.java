// Stand-in for ExoPlayer's ExtractorsFactory (minified inside the AppLovin SDK).
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l_2 {
    h_2[] createExtractors();

    h_2[] a(Uri uri, Map<?, ?> responseHeaders);
}
