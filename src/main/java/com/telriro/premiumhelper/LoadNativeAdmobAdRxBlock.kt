/*
 * Has the ad manager load count native ads, with false as the second argument.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.util.PHResult

internal suspend fun PremiumHelper.loadNativeAdmobAdRxBlock(count: Int): PHResult<Unit> {
    return adManager.loadNativeAds(count, false)
}
