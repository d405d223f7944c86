/*
 * Logs banner outcomes at info level through the helper's logger; a failure line shows every
 * LoadError field through the data class's toString.
 */
package com.telriro.premiumhelper

import com.telriro.ads.BannerLoadCallback
import com.telriro.ads.LoadError

/**
 * Logs the library's own banner loads.
 */
class BannerAdListener(private val premiumHelper: PremiumHelper) : BannerLoadCallback() {
    override fun onAdLoaded() {
        premiumHelper.logger.info("Banner loaded")
    }

    override fun onAdFailedToLoad(error: LoadError) {
        premiumHelper.logger.info("Banner failed to load: $error")
    }
}
