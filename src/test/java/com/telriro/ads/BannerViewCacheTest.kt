/*
 * Drives a banner cache through its preload-and-hand-over flow while Robolectric holds the main
 * looper paused. Each test initializes the helper with banner_cache_enabled and then builds a
 * cache. getBanner starts the suspending request on the main dispatcher and advances the looper by
 * a given time, so loads, delays and timeouts run before the result is read. The static ad result
 * fields and the remembered last banner width outlive any single cache, so they are reset around
 * every test. Each test checks the returned result together with the events the shared callback
 * recorded.
 */
package com.telriro.ads

import android.os.Looper
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.telriro.ads.config.PHAdSize
import com.telriro.ads.config.PHAdSize.SizeType
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.Configuration.AdsProvider
import com.telriro.premiumhelper.util.PHResult
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BannerViewCacheTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Records callback calls in the order they arrive, so a test can assert exactly one loaded or
     * failed event.
     */
    private val events = mutableListOf<String>()
    private val callback = object : BannerLoadCallback() {
        override fun onAdLoaded() {
            events += "loaded"
        }

        override fun onAdFailedToLoad(error: LoadError) {
            events += "failed: ${error.message}"
        }
    }

    /**
     * Runs both before and after each test, so the static error, delay and width start from known
     * values even when an earlier test stopped midway.
     */
    @Before
    @After
    fun resetAdResults() {
        AdView.nextLoadError = null
        AdView.loadDelayMillis = 0
        MaxAdView.nextLoadError = null
        BannerViewCache.lastBannerWidth = 0
    }

    private fun cache(provider: AdsProvider = AdsProvider.ADMOB, cacheEnabled: Boolean = true): BannerViewCache {
        // The helper is initialized again for every cache, so the cache reads this test's
        // banner_cache_enabled value.
        PremiumHelper.initialize(app, Configuration(mapOf("banner_cache_enabled" to cacheEnabled)))
        return BannerViewCache(provider, app, "unit")
    }

    /**
     * Advances the main looper's clock by time and runs every task now due. Duration.ZERO only
     * drains what is already ready.
     */
    private fun idle(time: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(time)

    private fun getBanner(cache: BannerViewCache, width: Int, type: SizeType = SizeType.ADAPTIVE_ANCHORED,
                          time: Duration = Duration.ZERO): PHResult<*> {
        val result = CoroutineScope(Dispatchers.Main).async { cache.getBanner("unit", PHAdSize(type, width), callback) }
        idle(time)
        // getCompleted throws while the request is still suspended, so time must cover any load
        // delay or timeout.
        return result.getCompleted()
    }

    @Test
    fun preloadedBannerWithinTwoIsHandedOverAndNextPreloadStarts() {
        // A remembered width of 360 makes the new cache preload a 360 banner.
        BannerViewCache.lastBannerWidth = 360
        val cache = cache()
        idle()

        // A request for 361 still takes the 360 preload, since the widths differ by only one. The
        // request then stores 361 as the last width, and the next preload uses that width.
        val view = getBanner(cache, 361).getOrNull() as AdView
        assertEquals(360, view.adSize!!.width)
        assertTrue(view.adListener is AdMobBannerLoadCallback)
        assertEquals(listOf("loaded"), events)
        assertEquals(361, BannerViewCache.lastBannerWidth)

        // The next preload, at the size asked for, is ready for the following request.
        val next = getBanner(cache, 361).getOrNull() as AdView
        assertNotSame(view, next)
        assertEquals(361, next.adSize!!.width)
    }

    @Test
    fun preloadOfAnotherSizeIsDroppedAndASecondRoundLoadsTheSizeAskedFor() {
        // The preload at width 0 is still loading when the 360 banner is asked for.
        val cache = cache()

        // The preload started at width 0 does not fit 360, so it is dropped and a 360 banner is
        // loaded instead. The callback still sees a single loaded event.
        val view = getBanner(cache, 360).getOrNull() as AdView
        assertEquals(360, view.adSize!!.width)
        assertEquals(listOf("loaded"), events)
    }

    @Test
    fun waitEndsAfterTheTimeoutWithAFailure() {
        // Each load takes 60 s but only 11 s of looper time passes. The wait for the preload
        // therefore has to end with a failure inside that time.
        AdView.loadDelayMillis = 60_000
        BannerViewCache.lastBannerWidth = 360
        val cache = cache()

        val result = getBanner(cache, 360, time = Duration.ofSeconds(11))
        assertEquals("Can't load banner", result.exceptionOrNull()!!.message)
        assertEquals(listOf("failed: Can't load banner"), events)
    }

    @Test
    fun disabledCacheLoadsAFreshBannerAndReportsTheErrorText() {
        // With the cache off, the banner is loaded directly. The load error's text becomes both
        // the failure message and the callback event.
        AdView.nextLoadError = LoadAdError(3, "No fill", "com.google.android.gms.ads")
        val cache = cache(cacheEnabled = false)

        val result = getBanner(cache, 360)
        assertEquals("No fill", result.exceptionOrNull()!!.message)
        assertEquals(listOf("failed: No fill"), events)
    }

    @Test
    fun appLovinServesCachedAndFreshBanners() {
        BannerViewCache.lastBannerWidth = 320
        val cache = cache(AdsProvider.APPLOVIN)
        idle()

        // The 320 preload is handed over as a BANNER-format view. A request for MEDIUM_RECTANGLE
        // at width 0 instead comes back as a fresh MREC view.
        assertEquals(MaxAdFormat.BANNER, (getBanner(cache, 320).getOrNull() as MaxAdView).adFormat)
        // Another size type skips the cache.
        assertEquals(MaxAdFormat.MREC, (getBanner(cache, 0, SizeType.MEDIUM_RECTANGLE).getOrNull() as MaxAdView).adFormat)
    }
}
