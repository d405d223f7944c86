/*
 * Bridges AppLovin MAX banner callbacks to a suspended banner request. The first event resumes the
 * waiting coroutine, either with the MaxAdView or with an IOException that carries the error
 * message. Each event still reaches callback, with errors under the fixed domain "AppLovin".
 */
package com.telriro.ads.applovin

import android.app.Application
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.telriro.ads.BannerLoadCallback
import com.telriro.ads.LoadError
import com.telriro.premiumhelper.util.PHResult
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Ends a waiting AppLovin banner load with the banner or the error, and tells [callback].
 */
class AppLovinBannerListener(
    private val cont: CancellableContinuation<PHResult<View>>,
    private val callback: BannerLoadCallback,
    private val adView: MaxAdView,
    private val application: Application
) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // Without the isActive check, a second event or a cancelled waiter would be resumed again,
        // which the continuation does not allow.
        if (cont.isActive) {
            cont.resume(PHResult.Success(adView))
        }
        callback.onAdLoaded()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        if (cont.isActive) {
            cont.resume(PHResult.Failure(IOException(error.message)))
        }
        callback.onAdFailedToLoad(LoadError(error.code, error.message, "AppLovin", null))
    }
}
