/*
 * Passes a native ad load through to the ad manager and returns its result unchanged.
 */
package com.telriro.premiumhelper

import com.google.android.gms.ads.nativead.NativeAd
import com.telriro.premiumhelper.util.PHResult

internal suspend fun PremiumHelper.loadAndGetNativeAdmobAdRxBlock(): PHResult<NativeAd> {
    return adManager.loadAndGetNativeAd()
}
