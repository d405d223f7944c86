/*
 * Keeps one preloaded banner ad per instance so an adaptive anchored banner can be handed out
 * without waiting for a network load. loadBanner builds an AdMob or AppLovin view and suspends
 * until its listener resumes. preloadNextBanner runs that in the background and publishes the
 * outcome into bannerFlow. getBanner takes a matching cached result or waits through
 * getBannerFromProvider, then postProcess rewires listeners, clears the flow and starts the next
 * preload. lastBannerWidth is shared by all instances and sizes the first preload.
 */
package com.telriro.ads

import android.app.Application
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.telriro.ads.admob.AdMobBannerListener
import com.telriro.ads.applovin.AppLovinAdRevenue
import com.telriro.ads.applovin.AppLovinBannerListener
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.Configuration.AdsProvider
import com.telriro.premiumhelper.log.PhLog
import com.telriro.premiumhelper.util.PHResult
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class BannerViewCache(
    private val adsProvider: Configuration.AdsProvider,
    private val application: Application,
    private val adUnitId: String
) {
    companion object {
        /**
         * Only these size types are served from the cache; any other type is loaded fresh in
         * getBanner.
         */
        private val supportedSizeTypes = listOf(PHAdSize.SizeType.ADAPTIVE_ANCHORED)

        /**
         * Allows up to 2 units of difference per side: a cached width of 360 matches a request of
         * 362 but not 363, and a null size never matches.
         */
        private fun PHAdSize.matches(other: PHAdSize?): Boolean {
            return other != null
                    && this.width.distance(other.width) <= 2
                    && this.height.distance(other.height) <= 2
        }

        /**
         * Shared across instances and set by each cacheable getBanner call, so it stays 0 until
         * one happens.
         */
        var lastBannerWidth: Int = 0

        private fun Int.distance(other: Int): Int {
            return abs(this - other)
        }
    }

    val log by PhLog(BannerViewCache::class.java.simpleName)
    /**
     * Latest preload or timeout outcome; null means nothing is ready or the last result was
     * already consumed.
     */
    private val bannerFlow = MutableStateFlow<AdResultContainer?>(null)
    /**
     * Set while a background load runs, so further preloadNextBanner calls return without starting
     * another load.
     */
    private var preloading = false
    /**
     * Only affects logging: the theme-margin hint on a size mismatch is printed until the first
     * banner has been post-processed.
     */
    private var isFirstBanner = true

    init {
        if (PremiumHelper.getInstance().configuration.getBoolean(Configuration.BANNER_CACHE_ENABLED)) {
            preloadNextBanner(
                PHAdSize(
                    PHAdSize.SizeType.ADAPTIVE_ANCHORED,
                    lastBannerWidth
                )
            )
        }
    }

    /**
     * size is the size the banner was requested with, or null for synthetic failures such as
     * timeouts.
     */
    data class AdResultContainer(val result: PHResult<View>, val size: PHAdSize?)

    suspend fun getBanner(
        adUnitId: String,
        size: PHAdSize,
        callback: BannerLoadCallback
    ): PHResult<View> {
        if (size.sizeType in supportedSizeTypes && PremiumHelper.getInstance()
                .configuration.getBoolean(Configuration.BANNER_CACHE_ENABLED)
        ) {
            lastBannerWidth = size.width
            // Getting preloaded banner
            var result = bannerFlow.value?.takeIf { size.matches(it.size) }

            if (result == null) {
                log.debug("Preloaded result not found. waiting")
                // Waiting for next preloads to come
                result = getBannerFromProvider(size)
            }

            // Must run before returning: it attaches the caller's callback to the view and
            // schedules the next preload.
            postProcess(result, size, callback)

            return result.result
        }

        log.debug("getBanner()-> SizeType is not ADAPTIVE_ANCHORED or caching is  disabled")
        // Trying to load a fresh banner.
        return loadBanner(adUnitId, size, callback)
    }

    private fun postProcess(
        result: AdResultContainer,
        size: PHAdSize,
        callback: BannerLoadCallback
    ) {
        // The view was loaded with a preload listener. Replacing it routes this view's later
        // events to the caller's callback, and onAdLoaded is signalled directly because the load
        // has already finished.
        if (result.result.isSuccess) {
            val view = result.result.getOrNull() as View
            when (adsProvider) {
                AdsProvider.ADMOB -> {
                    val adView = view as AdView
                    adView.adListener =
                        AdMobBannerLoadCallback(callback = callback)
                }

                AdsProvider.APPLOVIN -> {
                    val adView = view as MaxAdView
                    adView.setListener(
                        AppLovinBannerLoadCallback(callback = callback)
                    )
                }
            }
            callback.onAdLoaded()
        } else {
            val error = result.result.exceptionOrNull()
            callback.onAdFailedToLoad(
                LoadError(
                    1,
                    error?.message.orEmpty(),
                    "",
                    null
                )
            )
        }
        // Clearing consumes the result so it is not served twice; the next preload uses the size
        // just requested.
        bannerFlow.value = null
        preloadNextBanner(size)
        isFirstBanner = false
    }

    /**
     * Discards any stale result, then runs up to two rounds of preload and wait. Any failure ends
     * the loop at once. Only a successful banner of a non-matching size starts another round,
     * which can happen when an in-flight preload was started for another width.
     */
    suspend fun getBannerFromProvider(size: PHAdSize): AdResultContainer {
        var result: AdResultContainer? = null

        var attempt = 0
        val ATTEMPTS = 2

        val waitTimeoutMillis = 10_000L

        bannerFlow.value = null // Resetting flow to avoid getting old results

        // The comparison uses the value before the increment, so the body runs for 0 and 1, at
        // most two rounds.
        while (result == null && attempt++ < ATTEMPTS) {
            // Does nothing if a preload is already running; the wait then picks up that load's
            // result.
            preloadNextBanner(size)
            // On timeout a failure result is put into the flow
            waitForBanner(waitTimeoutMillis)

            // Returns at once, because waitForBanner only finishes once the flow is non-null, from
            // a load or from its own timeout failure.
            bannerFlow.filterNotNull().first()
            log.debug("Wait is complete. Banner result is ready")
            if (bannerFlow.value?.result is PHResult.Success) {
                if (size.matches(bannerFlow.value?.size)) {
                    result = AdResultContainer(bannerFlow.value!!.result, size)
                } else {
                    log.error("Banner size differs from requested. Requested:[$size] Received:[${bannerFlow.value?.size}]")
                    if (isFirstBanner) {
                        log.error("Please update 'ph_standard_banner_side_margin' attribute in SplashScreen theme")
                    }
                    // Dropped so the next round waits for a fresh load instead of seeing this
                    // banner again.
                    bannerFlow.value = null
                }
            } else {
                // Failures, including the timeout one, are final for this call and are not
                // retried.
                result = AdResultContainer(
                    PHResult.Failure(IOException("Can't load banner")),
                    null
                )
            }
        }

        return result ?: AdResultContainer(
            PHResult.Failure(IOException("Failed to load banner with attempts: $attempt")),
            null
        )
    }

    /**
     * Builds a new view for the configured provider and suspends until the attached listener
     * resumes with the view or an error. Setup exceptions resume the continuation only if it is
     * still active.
     */
    suspend fun loadBanner(
        adUnitId: String,
        size: PHAdSize,
        callback: BannerLoadCallback
    ): PHResult<View> {
        log.debug("loadBanner()-> Loading banner with width: ${size.width}")

        return when (adsProvider) {
            AdsProvider.ADMOB -> {
                suspendCancellableCoroutine { cont ->
                    try {
                        val adView = AdView(application)
                        // Falls back to the standard banner size when the requested size has no
                        // AdMob equivalent.
                        adView.setAdSize(size.asAdSize(application) ?: AdSize.BANNER)
                        adView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        adView.adUnitId = adUnitId
                        adView.setOnPaidEventListener { adValue ->
                            PremiumHelper.getInstance().sendRevenueToAdjust(adValue, adView)
                        }

                        adView.adListener = AdMobBannerListener(
                            callback,
                            cont,
                            application,
                            adView
                        )

                        adView.loadAd(AdRequest.Builder().build())
                    } catch (e: Exception) {
                        if (cont.isActive) {
                            cont.resume(PHResult.Failure(e))
                        }
                    }
                }
            }

            AdsProvider.APPLOVIN -> {
                suspendCancellableCoroutine { cont ->
                    try {
                        // Both medium-rectangle types load the MREC format; every other size type
                        // loads a standard banner.
                        val adFormat =
                            when (size.sizeType) {
                                PHAdSize.SizeType.MEDIUM_RECTANGLE,
                                PHAdSize.SizeType.MEDIUM_RECTANGLE_REC -> MaxAdFormat.MREC

                                else -> MaxAdFormat.BANNER
                            }
                        val adView = MaxAdView(adUnitId, adFormat, application)
                        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                        adView.setRevenueListener(AppLovinAdRevenue)

                        // Height follows the format, 250 dp for MREC and 50 dp for a banner,
                        // converted to pixels; the width fills the parent.
                        val height = when (size.sizeType) {
                            PHAdSize.SizeType.MEDIUM_RECTANGLE,
                            PHAdSize.SizeType.MEDIUM_RECTANGLE_REC -> {
                                AppLovinSdkUtils.dpToPx(application, 250)
                            }

                            else -> {
                                AppLovinSdkUtils.dpToPx(application, 50)
                            }
                        }
                        adView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            height
                        )

                        adView.setListener(
                            AppLovinBannerListener(
                                cont,
                                callback,
                                adView,
                                application
                            )
                        )

                        adView.id = ViewCompat.generateViewId()
                        adView.loadAd()

                    } catch (e: Exception) {
                        if (cont.isActive) {
                            cont.resume(PHResult.Failure(e))
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts one background load on the main thread and publishes its result, success or failure,
     * into bannerFlow tagged with the requested size. Callers read the outcome from the flow.
     */
    fun preloadNextBanner(
        size: PHAdSize
    ) {
        if (preloading) return

        preloading = true

        CoroutineScope(Dispatchers.Main).launch {
            // This callback only logs failures; postProcess attaches the caller's callback later.
            val result = loadBanner(adUnitId, size, PreloadLoadCallback(this@BannerViewCache))
            log.debug("preloadNextBanner()-> Banner load finished with success: ${result.isSuccess} Error: ${result.exceptionOrNull()}")

            // Overwrites whatever the flow holds, including a timeout failure written by
            // waitForBanner.
            bannerFlow.value = AdResultContainer(result, size)

            preloading = false
        }
    }

    /**
     * Suspends until the flow holds a result or the timeout passes. On timeout it publishes a
     * failure with a null size, so waiters get a result instead of hanging, and returns false.
     */
    suspend fun waitForBanner(timeout: Long): Boolean {
        return withTimeoutOrNull(timeout) {
            bannerFlow.filterNotNull().first()
            true
        } ?: run {
            log.error("Can't load banner. Timeout reached")
            bannerFlow.value =
                AdResultContainer(
                    PHResult.Failure(IOException("Can't load banner. Timeout reached")),
                    null
                )
            false
        }
    }
}
