/*
 * Wraps the private "premium_helper_data" SharedPreferences file, which TimeCapping and Scheduler
 * also use through their own keys. Writes use apply, so reads see them at once and the disk write
 * happens in the background. Keys that are missing read as false or 0.
 */
package com.telriro.premiumhelper

import android.content.Context

/**
 * The library's stored state.
 */
class Preferences(context: Context) {
    private val prefs = context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)

    fun hasActivePurchase(): Boolean = prefs.getBoolean("has_active_purchase", false)

    fun setHasActivePurchase(value: Boolean) = prefs.edit().putBoolean("has_active_purchase", value).apply()

    fun setConsentGiven(value: Boolean) = prefs.edit().putBoolean("consent_given", value).apply()

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
