package com.telriro.premiumhelper

/** Hook run before the app leaves for the store: the next app start is not treated as a relaunch. */
object AppStartFlags {
    /**
     * Volatile, so a set from any thread is seen by the next read.
     */
    @Volatile
    var ignoreNextAppStart = false

    @JvmStatic
    fun ignoreNext() {
        ignoreNextAppStart = true
    }
}
