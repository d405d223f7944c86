package com.telriro.premiumhelper

import java.util.concurrent.TimeUnit

/**
 * Keeps the time of the last remote config fetch; for a day after it the next fetch is capped.
 */
class TimeCapping(private val preferences: Preferences) {
    fun setLastTotoTs(timestamp: Long) = preferences.putLong("last_toto_ts", timestamp)

    /**
     * With no stored fetch time, 0 is used, so the gap exceeds a day and nothing is capped.
     */
    fun isCapped(): Boolean =
        System.currentTimeMillis() - preferences.getLong("last_toto_ts") < TimeUnit.DAYS.toMillis(1)
}
