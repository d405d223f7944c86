/*
 * Bridges AdMob's callbacks to a suspended banner request. The first load event resumes the
 * waiting coroutine, either with the AdView or with an IOException that carries the error message.
 * Every event, including later ones on the same view, is also passed to callback.
 */
package com.telriro.ads.admob

import android.app.Application
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.telriro.ads.BannerLoadCallback
import com.telriro.ads.LoadError
import com.telriro.premiumhelper.util.PHResult
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Ends a waiting AdMob banner load with the banner or the error, and tells [callback].
 */
class AdMobBannerListener(
    private val callback: BannerLoadCallback,
    private val cont: CancellableContinuation<PHResult<View>>,
    private val application: Application,
    private val adView: AdView
) : AdListener() {
    override fun onAdLoaded() {
        // A continuation can be resumed only once. This guard ignores events after the first, and
        // events that arrive after the waiter was cancelled.
        if (cont.isActive) {
            cont.resume(PHResult.Success(adView))
        }
        callback.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (cont.isActive) {
            cont.resume(PHResult.Failure(IOException(error.message)))
        }
        callback.onAdFailedToLoad(LoadError(error.code, error.message, error.domain, null))
    }
}
