/*
 * Fetches the Toto configuration and stamps start and end times on the startup tracker's data when
 * that data exists. A successful fetch also records its time for time capping and analytics.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import kotlin.jvm.internal.Ref

/**
 * Request Toto configuration
 */
internal suspend fun PremiumHelper.requestTotoConfig(result: Ref.BooleanRef) {
    StartupPerformanceTracker.getInstance().startupData?.setTotoConfigStartTimestamp(System.currentTimeMillis())
    val configResult = totoFeature.getConfig()
    configResult.doOnSuccess {
        StartupPerformanceTracker.getInstance().startupData?.setTotoConfigEndTimestamp(System.currentTimeMillis())
        timeCapping.setLastTotoTs(System.currentTimeMillis())
        analytics.saveTimestamp(System.currentTimeMillis(), "toto_get_config_timestamp")
    }
    configResult.doOnFailure {
        StartupPerformanceTracker.getInstance().startupData?.setTotoConfigEndTimestamp(System.currentTimeMillis())
        // Failure reports back through the shared BooleanRef. Success never touches it, so the
        // caller's initial value stands.
        result.element = false
    }
}
