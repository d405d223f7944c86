package com.telriro.premiumhelper

/**
 * Queues the purchase registration job: the request stays stored until the registration runs.
 */
class Scheduler(private val preferences: Preferences) {
    fun scheduleRegister(force: Boolean) {
        preferences.putBoolean("register_pending", true)
        // A forced flag stays set even if later calls are not forced.
        if (force) {
            preferences.putBoolean("register_forced", true)
        }
    }
}
