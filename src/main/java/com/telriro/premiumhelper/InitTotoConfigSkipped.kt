/*
 * Logs that capping skipped the Toto fetch, flags the startup data as capped and finishes tracking
 * as success.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

internal suspend fun PremiumHelper.skipTotoConfigCapped() {
    logger.info("Toto configuration skipped due to capping")
    val tracker = StartupPerformanceTracker.getInstance()
    tracker.startupData?.setTotoConfigCapped(true)
    tracker.finish("success")
}
