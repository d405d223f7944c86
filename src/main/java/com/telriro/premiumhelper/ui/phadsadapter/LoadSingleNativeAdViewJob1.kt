/*
 * Stores the outcome of a native ad load attempt in the shared nativeAdView reference. Once it has
 * the PremiumHelper instance, the attempt throws.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.view.View
import com.telriro.premiumhelper.PremiumHelper
import kotlin.jvm.internal.Ref
import logging.AppLog

internal class LoadSingleNativeAdViewJob1(
    private var nativeAdView: Ref.ObjectRef<View?>,
    private  var adLoader: AdLoader?
) {

    suspend operator fun invoke() {
        // The value of the try expression becomes the element, so on any failure the reference is
        // set to null.
        nativeAdView.element = try {
            val premiumHelper = PremiumHelper.getInstance()
            throw NullPointerException()
        } catch (e: Exception) {
            // Handle exception
            AppLog.error("Failed to load ad: ${e.message}")
            null
        }
    }

}
