package com.telriro.premiumhelper.ui.phadsadapter

import android.widget.FrameLayout
import com.telriro.ads.LoadError
import logging.AppLog
import nativead.NativeAdLoadListener

/**
 * Both callbacks only log and do nothing else, so a loaded view or a failure does not reach any
 * caller.
 */
class NativeAdListener : NativeAdLoadListener {
    override fun onAdFailedToLoad(loadError: LoadError?) {
        // Handle ad failed to load error
        AppLog.error("onAdFailedToLoad()-> Error: $loadError")
    }

    /**
     * The loaded view is not kept; only the call itself is recorded.
     */
    override fun onAdLoaded(adView: FrameLayout) {
        // Handle ad loaded successfully
        AppLog.debug("onAdLoaded()-> called")
    }
}
