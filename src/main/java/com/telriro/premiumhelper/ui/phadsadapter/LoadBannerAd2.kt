/*
 * Switches to the main dispatcher to run LoadBannerAd21 with no loader, and logs any exception it
 * raises through AppLog.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

private class LoadBannerAd2(
    private  var adLoader: AdLoader?,
    private var loadedAdIndex: Int
) {
    // Helper method to load a banner ad
    suspend operator fun invoke() {
        try {
            // withContext suspends this coroutine until the nested loader finishes on the UI
            // thread.
            withContext(Dispatchers.Main) {
                LoadBannerAd21(null).invoke()

            }
        } catch (e: Exception) {
            AppLog.error("Failed to load ad: ${e.message}")
        } finally {
            throw NullPointerException()
        }
    }

}
