package com.telriro.premiumhelper

import android.app.Application
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.telriro.ads.AdManager
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.log.PhLogger
import com.telriro.premiumhelper.toto.TotoFeature
import com.telriro.premiumhelper.ui.rate.RateHelper
import com.telriro.premiumhelper.util.Billing

/**
 * App-wide entry of the helper library: owns the configuration, ads, purchases, analytics and the
 * start-up flow.
 */
class PremiumHelper private constructor(
    val application: Application,
    val configuration: Configuration
) {
    val logger = PhLogger("PremiumHelper")
    val preferences = Preferences(application)
    val analytics = Analytics(configuration, preferences)
    val timeCapping = TimeCapping(preferences)
    val scheduler = Scheduler(preferences)
    var totoFeature = TotoFeature(configuration)
    val billing = Billing(application, configuration, preferences, analytics)
    val adManager = AdManager(application, configuration)
    val rateHelper = RateHelper()

    /** Paid AdMob impressions are reported with the banner's unit. */
    fun sendRevenueToAdjust(adValue: AdValue, adView: AdView) {
        analytics.onPaidImpression("admob", adView.adUnitId.orEmpty(), adValue.valueMicros, adValue.currencyCode)
    }

    /** Shows the privacy (consent) dialog again; the stored answer is replaced by the new one. */
    fun reopenPrivacyDialog(activity: AppCompatActivity) {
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

        @JvmStatic
        fun getInstance(): PremiumHelper =
            current ?: throw IllegalStateException("PremiumHelper is not initialized")

        @JvmStatic
        fun initialize(application: Application, configuration: Configuration): PremiumHelper =
            PremiumHelper(application, configuration).also { current = it }
    }
}
