/*
 * Adapts AppLovin MAX banner events to BannerLoadCallback; errors keep their code and message,
 * with the fixed domain "AppLovin" and no cause.
 */
package com.telriro.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

/**
 * Hands an AppLovin banner's events to [callback].
 */
class AppLovinBannerLoadCallback(private val callback: BannerLoadCallback) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        callback.onAdLoaded()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        callback.onAdFailedToLoad(LoadError(error.code, error.message, "AppLovin", null))
    }
}
