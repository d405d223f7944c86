package com.telriro.ads

/**
 * Banner load events, whichever network served the banner; both do nothing unless overridden.
 */
open class BannerLoadCallback {
    /**
     * The bodies are empty and open, so subclasses override only the events they need.
     */
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(error: LoadError) {}
}
