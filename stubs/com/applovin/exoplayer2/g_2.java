// Stand-in for ExoPlayer's Bundleable (minified inside the AppLovin SDK) and its Creator (a_2).
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {
    interface a_2<T> {
        T fromBundle(Bundle bundle);
    }
}
