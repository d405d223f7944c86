/*
 * Builds a native ad view through the ad manager from the binder and callback, passing false and
 * null for the remaining arguments.
 */
package com.telriro.premiumhelper

import android.view.View
import com.telriro.premiumhelper.util.PHResult
import nativead.NativeAdBinder
import nativead.NativeAdCallback

internal suspend fun PremiumHelper.loadNativeAdsCommonRxBlock(
    binder: NativeAdBinder,
    callback: NativeAdCallback,
): PHResult<View> {
    return adManager.loadNativeAdView(binder, callback, false, null)
}
