/*
 * Runs LoadSingleBannerAdViewJob11 on the main dispatcher with no loader and the shared bannerView
 * reference, and logs any exception instead of passing it to the caller.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import logging.AppLog

internal class LoadSingleBannerAdViewJob1(
    private val adLoader: AdLoader?,
    private var bannerView: Ref.ObjectRef<View>
) {

    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.Main) {
                LoadSingleBannerAdViewJob11(null,bannerView).invoke()
            }
        } catch (e: Exception) {
            AppLog.error("Failed to load ad: ${e.message}")
        }
    }

}
