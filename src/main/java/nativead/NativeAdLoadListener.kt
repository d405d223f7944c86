/*
 * Callback for native ad loads: a failure carries a possibly null error, and a success carries the
 * ad's view. NativeAdCallback is another name for this interface.
 */
package nativead

import android.widget.FrameLayout
import com.telriro.ads.LoadError

/**
 * Native ad load events.
 */
interface NativeAdLoadListener {
    fun onAdFailedToLoad(loadError: LoadError?)

    fun onAdLoaded(adView: FrameLayout)
}

typealias NativeAdCallback = NativeAdLoadListener
