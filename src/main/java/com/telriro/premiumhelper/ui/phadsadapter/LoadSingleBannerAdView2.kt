/*
 * Suspends the caller until the given Job completes; join does not cancel the Job.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import kotlinx.coroutines.Job

internal class LoadSingleBannerAdView2(
    private val job : Job
) {

    suspend operator fun invoke() {
        job.join()
    }
}
