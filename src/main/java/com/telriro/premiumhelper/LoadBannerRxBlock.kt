/*
 * Loads a banner of the given size through the ad manager and wraps the outcome in a PHResult.
 */
package com.telriro.premiumhelper

import android.view.View
import com.telriro.ads.config.PHAdSize
import com.telriro.premiumhelper.util.PHResult

internal suspend fun PremiumHelper.loadBannerRxBlock(
    bannerSize: PHAdSize,
): PHResult<View> {
    val view = if (analytics.isDisabled()) null else adManager.loadBanner(
        PHAdSize.SizeType.BANNER, bannerSize, listener = BannerAdListener(this)
    )
    // A null view becomes a Failure with an empty message, whether analytics was disabled and no
    // load ran or the load itself returned null.
    return if (view != null) {
        PHResult.Success(view)
    } else {
        PHResult.Failure(IllegalStateException(""))
    }
}
