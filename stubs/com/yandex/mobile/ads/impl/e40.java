// Stand-in for a minified Yandex ads SDK lambda holder: q(set, ad) adds the video ad to the set.
package com.yandex.mobile.ads.impl;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Set;

public final class e40 {
    @SuppressWarnings("unchecked")
    public static void q(Set<?> ads, VideoAd ad) {
        ((Set<Object>) ads).add(ad);
    }
}
