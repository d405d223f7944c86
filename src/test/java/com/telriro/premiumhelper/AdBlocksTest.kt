package com.telriro.premiumhelper

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.ui.phadsadapter.NativeAdListener
import com.telriro.premiumhelper.ui.phadsadapter.PhAdsAdapter
import com.telriro.premiumhelper.util.PHResult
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
    private val helper = PremiumHelper.initialize(app, Configuration(mapOf("banner_cache_enabled" to false)))

    private fun <T> onMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        shadowOf(Looper.getMainLooper()).idle()
        return result.getCompleted()
    }

    @After
    fun tearDown() {
        AdView.nextLoadError = null
        AdLoader.nextLoadError = null
    }

    @Test
    fun bannerBlockGivesTheBannerOrAFailure() {
        assertTrue(onMain { helper.loadBannerRxBlock(PHAdSize(PHAdSize.SizeType.BANNER)) }.getOrNull() is AdView)

        AdView.nextLoadError = LoadAdError(3, "No fill", "ads")
        assertTrue(onMain { helper.loadBannerRxBlock(PHAdSize(PHAdSize.SizeType.BANNER)) } is PHResult.Failure)

        AdView.nextLoadError = null
        val disabled = PremiumHelper.initialize(app, Configuration(mapOf("analytics_disabled" to true)))
        assertTrue(onMain { disabled.loadBannerRxBlock(PHAdSize(PHAdSize.SizeType.BANNER)) } is PHResult.Failure)
    }

    @Test
    fun nativeBlocksGiveTheAdManagersResults() {
        assertEquals(PHResult.Success(Unit), onMain { helper.loadNativeAdmobAdRxBlock(2) })
        assertTrue(onMain { helper.loadAndGetNativeAdmobAdRxBlock() }.getOrNull() is NativeAd)
        val binder = NativeAdBinder(android.R.layout.simple_list_item_1)
        val view = onMain { helper.loadNativeAdsCommonRxBlock(binder, NativeAdListener()) }.getOrNull() as FrameLayout
        assertEquals(1, view.childCount)
        assertEquals("onAdLoaded()-> called", ShadowLog.getLogsForTag("AppLog").last().msg)

        AdLoader.nextLoadError = LoadAdError(3, "No fill", "ads")
        assertTrue(onMain { helper.loadNativeAdmobAdRxBlock(1) } is PHResult.Failure)
        assertTrue(onMain { helper.loadNativeAdsCommonRxBlock(binder, NativeAdListener()) } is PHResult.Failure)
        assertTrue(ShadowLog.getLogsForTag("AppLog").last().msg.contains("No fill"))
    }

    @Test
    fun adsAdapterMovesTheAdViewIntoItsCell() {
        val cell = FrameLayout(app)
        val ad = View(app)
        FrameLayout(app).addView(ad)
        val adapter = PhAdsAdapter()
        val attach = PhAdsAdapter::class.java.declaredMethods.first { it.name == "attachAdView" }
        attach.isAccessible = true

        onMain { suspendCoroutineUninterceptedOrReturn<Any?> { attach.invoke(adapter, adapter, 0, cell, ad, it) } }
        assertSame(cell, ad.parent)
    }
}
