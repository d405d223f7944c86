// Stand-in for the default-method body of ExoPlayer's ExtractorsFactory (minified inside the
// AppLovin SDK): the URI and headers are ignored and the factory's extractors are returned.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class B_2 {
    public static h_2[] a(l_2 factory, Uri uri, Map<?, ?> responseHeaders) {
        return factory.createExtractors();
    }
}
