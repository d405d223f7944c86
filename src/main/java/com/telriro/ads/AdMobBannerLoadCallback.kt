/*
 * Adapts AdMob's listener to BannerLoadCallback, copying code, message and domain into a LoadError
 * that has no cause.
 */
package com.telriro.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Hands an AdMob banner's events to [callback].
 */
class AdMobBannerLoadCallback(private val callback: BannerLoadCallback) : AdListener() {
    override fun onAdLoaded() {
        callback.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback.onAdFailedToLoad(LoadError(error.code, error.message, error.domain, null))
    }
}
