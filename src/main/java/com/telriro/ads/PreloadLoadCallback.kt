/*
 * Callback for preloads that only logs load failures through the cache's logger.
 */
package com.telriro.ads

/**
 * Callback for preloading banners
 */
class PreloadLoadCallback(private val cache: BannerViewCache): BannerLoadCallback() {
    override fun onAdFailedToLoad(error: LoadError) {
        cache.log.error("onAdFailedToLoad()-> called. Error: $error")
    }
}
