/*
 * Checks the helper's reactive entry points for banner and native ads, and the ads adapter's
 * attach step. Requests return Single values. await subscribes with a test observer and keeps
 * draining the main looper, because results arrive through main-thread callbacks after background
 * work. The static next-error and headline fields decide how the next load turns out, and tearDown
 * clears them. The last test calls the adapter's private suspending attachAdView through
 * reflection.
 */
package com.telriro.premiumhelper

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.ui.phadsadapter.NativeAdListener
import com.telriro.premiumhelper.ui.phadsadapter.PhAdsAdapter
import com.telriro.premiumhelper.util.PHResult
import io.reactivex.Single
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import nativead.NativeAdBinder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AdBlocksTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The banner cache is turned off, so each banner call loads a fresh view instead of waiting on
     * a preload.
     */
    private val helper = PremiumHelper.initialize(app, Configuration(mapOf("banner_cache_enabled" to false)))

    /**
     * Runs a suspending block on the main dispatcher and drains the looper once. It works only if
     * the block finishes within that pass; otherwise getCompleted throws.
     */
    private fun <T> onMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        shadowOf(Looper.getMainLooper()).idle()
        return result.getCompleted()
    }

    @After
    fun tearDown() {
        AdView.nextLoadError = null
        AdLoader.nextLoadError = null
        AdLoader.nextHeadline = null
    }

    private fun <T : Any> await(single: Single<T>): T {
        val observer = single.test()
        // Tries up to 500 rounds of draining plus a 10 ms sleep, about five seconds, and returns
        // only the first value emitted.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (observer.valueCount() > 0) return observer.values()[0]
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    @Test
    fun bannerCallGivesTheBannerOrAFailure() {
        assertTrue(await(helper.loadBannerRx(PHAdSize(PHAdSize.SizeType.BANNER))).getOrNull() is AdView)

        AdView.nextLoadError = LoadAdError(3, "No fill", "ads")
        assertTrue(await(helper.loadBannerRx(PHAdSize(PHAdSize.SizeType.BANNER))) is PHResult.Failure)

        AdView.nextLoadError = null
        // With analytics_disabled set, the banner call fails even though no load error is queued.
        val disabled = PremiumHelper.initialize(app, Configuration(mapOf("analytics_disabled" to true)))
        assertTrue(await(disabled.loadBannerRx(PHAdSize(PHAdSize.SizeType.BANNER))) is PHResult.Failure)
    }

    @Test
    fun nativeCallsGiveTheAdManagersResults() {
        AdLoader.nextHeadline = "Fresh coffee"
        // Asking for two native ads reports Success(Unit) rather than the ads themselves. The
        // common call builds a view from the binder's layout and fills in the headline text.
        assertEquals(PHResult.Success(Unit), await(helper.loadNativeAdmobAdRx(2)))
        assertTrue(await(helper.loadAndGetNativeAdmobAdRx()).getOrNull() is NativeAd)
        val binder = NativeAdBinder(android.R.layout.simple_list_item_1, android.R.id.text1)
        val view = await(helper.loadNativeAdsCommonRx(binder, NativeAdListener())).getOrNull() as FrameLayout
        assertEquals("Fresh coffee", view.findViewById<TextView>(android.R.id.text1)!!.text.toString())
        // After the common native load, the last AppLog message is the onAdLoaded notice. After
        // the failures below, it carries the error text.
        assertEquals("onAdLoaded()-> called", ShadowLog.getLogsForTag("AppLog").last().msg)

        AdLoader.nextLoadError = LoadAdError(3, "No fill", "ads")
        assertTrue(await(helper.loadNativeAdmobAdRx(1)) is PHResult.Failure)
        assertTrue(await(helper.loadAndGetNativeAdmobAdRx()) is PHResult.Failure)
        assertTrue(await(helper.loadNativeAdsCommonRx(binder, NativeAdListener())) is PHResult.Failure)
        assertTrue(ShadowLog.getLogsForTag("AppLog").last().msg.contains("No fill"))
    }

    @Test
    fun adsAdapterMovesTheAdViewIntoItsCell() {
        val cell = FrameLayout(app)
        val ad = View(app)
        // The ad view starts out with another parent, so attaching has to move it out of that
        // parent before it can join the cell.
        FrameLayout(app).addView(ad)
        val adapter = PhAdsAdapter()
        val attach = PhAdsAdapter::class.java.declaredMethods.first { it.name == "attachAdView" }
        attach.isAccessible = true

        // The reflected method takes the adapter as receiver and again as its first argument, then
        // the position, the cell, the ad and the continuation last.
        // suspendCoroutineUninterceptedOrReturn supplies that continuation.
        onMain { suspendCoroutineUninterceptedOrReturn<Any?> { attach.invoke(adapter, adapter, 0, cell, ad, it) } }
        assertSame(cell, ad.parent)
    }
}
