package com.telriro.premiumhelper

/**
 * Keeps the time of the last remote config fetch, from which the next fetch is capped.
 */
class TimeCapping(private val preferences: Preferences) {
    fun setLastTotoTs(timestamp: Long) = preferences.putLong("last_toto_ts", timestamp)

    fun getLastTotoTs(): Long = preferences.getLong("last_toto_ts")
}
