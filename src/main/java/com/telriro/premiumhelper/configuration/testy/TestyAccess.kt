package com.telriro.premiumhelper.configuration.testy

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Decides whether the secret (testing) settings may open: only in a debuggable build.
 */
object TestyAccess {
    /**
     * This reads the manifest's debuggable flag, so it follows the build and not a setting.
     */
    fun isGranted(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
