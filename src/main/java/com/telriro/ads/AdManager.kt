/*
 * Serves banners and native ads, doing the ad work on the main thread. Banners come from a
 * BannerViewCache that is built on the first banner request from the ads_provider and banner unit
 * settings. A native ad comes from an AdLoader callback turned into a suspending call.
 * loadNativeAds can queue loaded ads ahead of time, and both native getters take the oldest queued
 * ad before loading a new one. Outcomes travel as PHResult, so a failed load arrives as a value,
 * not a thrown exception.
 */
package com.telriro.ads

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.log.PhLogger
import com.telriro.premiumhelper.util.PHResult
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import nativead.NativeAdBinder
import nativead.NativeAdCallback

/**
 * Loads banners (through the banner cache) and native ads for the configured network.
 */
class AdManager(private val application: Application, private val configuration: Configuration) {
    private val logger = PhLogger("AdManager")
    /**
     * A first-in, first-out queue: ads are added at the end and taken from the front.
     */
    private val nativeAds = ArrayDeque<NativeAd>()

    /**
     * The provider and unit are read only once, on first use, so later remote changes to them do
     * not reach the cache. valueOf throws IllegalArgumentException for a provider string other
     * than ADMOB or APPLOVIN.
     */
    private val bannerViewCache by lazy {
        BannerViewCache(
            Configuration.AdsProvider.valueOf(configuration.getString(Configuration.ADS_PROVIDER)),
            application,
            configuration.getString(Configuration.BANNER_AD_UNIT_ID)
        )
    }

    /** Loads a banner of [size] for a [bannerType] placement; null when none could be loaded. */
    suspend fun loadBanner(bannerType: PHAdSize.SizeType, size: PHAdSize, listener: BannerLoadCallback): View? =
        withContext(Dispatchers.Main) {
            // The banner unit is read again on every call and passed with the size and listener.
            val result = bannerViewCache.getBanner(configuration.getString(Configuration.BANNER_AD_UNIT_ID), size, listener)
            logger.debug("loadBanner($bannerType, $size) success: ${result.isSuccess}")
            result.getOrNull()
        }

    private suspend fun loadNativeAd(adUnitId: String?): PHResult<NativeAd> = withContext(Dispatchers.Main) {
        // The continuation resumes once. The isActive checks drop any later callback, and any
        // callback that arrives after the caller was cancelled. A null adUnitId falls back to
        // native_ad_unit_id.
        suspendCancellableCoroutine { cont ->
            AdLoader.Builder(application, adUnitId ?: configuration.getString(Configuration.NATIVE_AD_UNIT_ID))
                .forNativeAd { if (cont.isActive) cont.resume(PHResult.Success(it)) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        if (cont.isActive) cont.resume(PHResult.Failure(IOException(error.message)))
                    }
                })
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }

    /** Loads [count] native ads into the cache; stops at the first failure. */
    suspend fun loadNativeAds(count: Int, isExitAd: Boolean): PHResult<Unit> {
        // Ads loaded before a failure stay queued. For example, with count 3 and the second load
        // failing, one ad remains in the queue and that failure is returned.
        repeat(count) {
            when (val result = loadNativeAd(null)) {
                is PHResult.Success -> nativeAds.addLast(result.value)
                is PHResult.Failure -> return result
            }
        }
        return PHResult.Success(Unit)
    }

    /** Takes a cached native ad, or loads one. */
    suspend fun loadAndGetNativeAd(): PHResult<NativeAd> =
        nativeAds.removeFirstOrNull()?.let { PHResult.Success(it) } ?: loadNativeAd(null)

    /** Loads a native ad, binds it into a new container through [binder] and tells [callback]. */
    suspend fun loadNativeAdView(
        binder: NativeAdBinder,
        callback: NativeAdCallback,
        isExitAd: Boolean,
        adUnitId: String?
    ): PHResult<View> {
        // adUnitId is used only when the queue is empty, so a queued ad may come from the default
        // native unit instead.
        val result = nativeAds.removeFirstOrNull()?.let { PHResult.Success(it) } ?: loadNativeAd(adUnitId)
        return when (result) {
            is PHResult.Success -> withContext(Dispatchers.Main) {
                // The container is created and bound inside the main-thread context because it is
                // view work.
                val container = FrameLayout(application)
                binder.bind(result.value, container)
                callback.onAdLoaded(container)
                PHResult.Success(container)
            }
            is PHResult.Failure -> {
                // Only the exception's message is known here, so the error is sent with code 0 and
                // an empty domain, and the same failure is returned.
                callback.onAdFailedToLoad(LoadError(0, result.error.message.orEmpty(), "", null))
                result
            }
        }
    }
}
