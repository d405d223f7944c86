/*
 * Event methods build a one-line parameter string and log it at info level under the tag
 * PremiumHelper. Timestamps are stored through Preferences under the name given.
 */
package com.telriro.premiumhelper

import android.util.Log
import com.telriro.premiumhelper.configuration.Configuration

/**
 * Records the library's events and timestamps; nothing is recorded while analytics is disabled.
 */
class Analytics(private val configuration: Configuration, private val preferences: Preferences) {

    /**
     * The setting is read on every event, so a change in remote values applies from the next event
     * on.
     */
    fun isDisabled(): Boolean = configuration.getBoolean(Configuration.ANALYTICS_DISABLED)

    fun saveTimestamp(timestamp: Long, name: String) = preferences.putLong(name, timestamp)

    /**
     * Returns 0 for a name that was never saved.
     */
    fun getTimestamp(name: String): Long = preferences.getLong(name)

    fun onPaidImpression(network: String, adUnitId: String, valueMicros: Long, currency: String) =
        event("paid_ad_impression", "network=$network unit=$adUnitId value=$valueMicros $currency")

    fun trackPurchase(sku: String) = event("purchase", "sku=$sku")

    private fun event(name: String, params: String) {
        if (!isDisabled()) {
            Log.i("PremiumHelper", "event $name: $params")
        }
    }
}
