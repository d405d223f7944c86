// Stand-in for the Yandex ads SDK's RewardedAd: a(ad, request) loads the ad with the request and
// b(ad) shows it.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequest;

public final class RewardedAd {
    public AdRequest loadedRequest;
    public boolean shown;

    public static void a(RewardedAd ad, AdRequest request) {
        ad.loadedRequest = request;
    }

    public static void b(RewardedAd ad) {
        ad.shown = true;
    }
}
