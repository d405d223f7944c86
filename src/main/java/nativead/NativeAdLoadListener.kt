package nativead

import android.widget.FrameLayout
import com.telriro.ads.LoadError

/**
 * Native ad load events.
 */
interface NativeAdLoadListener {
    fun onAdFailedToLoad2(loadError: LoadError?)

    fun onAdLoaded2(adView: FrameLayout)
}

typealias NativeAdCallback = NativeAdLoadListener
