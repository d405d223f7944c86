/*
 * Keeps the one app-wide instance: initialize creates it and getInstance returns it. Its
 * collaborators are built in field order, and several of them share the same Preferences and
 * Configuration. initialize stores the instance, then launches the start-up flow on a main-thread
 * scope. That flow fetches the remote configuration unless one was fetched within the last day,
 * then starts the offer cache and stores whether any purchase is active. The Rx methods wrap
 * suspending loaders as a Single for Java callers.
 */
package com.telriro.premiumhelper

import android.app.Application
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.telriro.ads.AdManager
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.log.PhLogger
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.toto.TotoFeature
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.util.Billing
import com.telriro.premiumhelper.util.PHResult
import com.telriro.premiumhelper.util.queryAllActivePurchases
import com.telriro.premiumhelper.util.updateOfferCacheAsync
import io.reactivex.Single
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import nativead.NativeAdBinder
import nativead.NativeAdCallback

/**
 * App-wide entry of the helper library: owns the configuration, ads, purchases, analytics and the
 * start-up flow.
 */
class PremiumHelper private constructor(
    val application: Application,
    val configuration: Configuration
) {
    val logger = PhLogger("PremiumHelper")
    /**
     * Properties are initialized in declaration order. preferences therefore exists before
     * analytics, timeCapping, scheduler and billing receive it, and reordering these lines would
     * pass them an uninitialized value.
     */
    val preferences = Preferences(application)
    val analytics = Analytics(configuration, preferences)
    val timeCapping = TimeCapping(preferences)
    val scheduler = Scheduler(preferences)
    var totoFeature = TotoFeature(configuration)
    val billing = Billing(application, configuration, preferences, analytics)
    val adManager = AdManager(application, configuration)
    val rateHelper = RateHelper()
    /**
     * MainScope runs start, and anything launched in this scope, on the main dispatcher.
     */
    private val scope = MainScope()

    /**
     * The start-up flow: the remote configuration unless it is capped, then the offers and the premium
     * state of the purchases the user owns.
     */
    private suspend fun start() {
        // The fetch is capped while less than a day has passed since last_toto_ts. For example, a
        // fetch stored three hours ago skips the request.
        if (timeCapping.isCapped()) {
            skipTotoConfigCapped()
        } else {
            // element starts as true, so the tracker is closed with "success" unless
            // requestTotoConfig sets it to false.
            val result = Ref.BooleanRef().apply { element = true }
            requestTotoConfig(result)
            StartupPerformanceTracker.getInstance().finish(if (result.element) "success" else "failure")
        }
        billing.updateOfferCacheAsync(scope)
        try {
            // The flag becomes true only when at least one active purchase comes back. If
            // connecting or querying throws, the previously stored value stays.
            preferences.setHasActivePurchase(billing.queryAllActivePurchases(billing.connection.connect()).isNotEmpty())
        } catch (e: Exception) {
            logger.e(e, "Purchase query failed")
        }
    }

    /**
     * rxSingle runs the block in a coroutine when the Single is subscribed to and emits its
     * result.
     */
    fun loadBannerRx(bannerSize: PHAdSize): Single<PHResult<View>> = rxSingle { loadBannerRxBlock(bannerSize) }

    fun loadNativeAdmobAdRx(count: Int): Single<PHResult<Unit>> = rxSingle { loadNativeAdmobAdRxBlock(count) }

    fun loadAndGetNativeAdmobAdRx(): Single<PHResult<NativeAd>> = rxSingle { loadAndGetNativeAdmobAdRxBlock() }

    fun loadNativeAdsCommonRx(binder: NativeAdBinder, callback: NativeAdCallback): Single<PHResult<View>> =
        rxSingle { loadNativeAdsCommonRxBlock(binder, callback) }

    /** Paid AdMob impressions are reported with the banner's unit. */
    fun sendRevenueToAdjust(adValue: AdValue, adView: AdView) {
        // A null unit id is reported as an empty string; AdMob's value is already in micros, so it
        // is passed unchanged.
        analytics.onPaidImpression("admob", adView.adUnitId.orEmpty(), adValue.valueMicros, adValue.currencyCode)
    }

    /** Shows the privacy (consent) dialog again; the stored answer is replaced by the new one. */
    fun reopenPrivacyDialog(activity: AppCompatActivity) {
        // Only OK and Cancel store an answer; closing the dialog another way, such as back or a
        // tap outside, keeps the earlier answer.
        AlertDialog.Builder(activity)
            .setTitle(com.brilevel.horns.camera.R.string.ph_privacy_dialog_title)
            .setMessage(com.brilevel.horns.camera.R.string.ph_privacy_dialog_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> preferences.setConsentGiven(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> preferences.setConsentGiven(false) }
            .show()
    }

    companion object {
        @Volatile
        private var current: PremiumHelper? = null

        /**
         * Throws until initialize has run.
         */
        @JvmStatic
        fun getInstance(): PremiumHelper =
            current ?: throw IllegalStateException("PremiumHelper is not initialized")

        /**
         * The property's JVM getter would otherwise be getInstance(), which clashes with the
         * function above, so Java sees it as instance().
         */
        @get:JvmName("instance")
        val instance: PremiumHelper
            get() = getInstance()

        /** Makes the app's instance and starts its start-up flow. */
        @JvmStatic
        fun initialize(application: Application, configuration: Configuration): PremiumHelper =
            PremiumHelper(application, configuration).also {
                // The instance is stored before start is launched, so code that calls getInstance
                // during start-up finds it. Calling initialize again replaces the instance and
                // starts another flow.
                current = it
                it.scope.launch { it.start() }
            }
    }
}
