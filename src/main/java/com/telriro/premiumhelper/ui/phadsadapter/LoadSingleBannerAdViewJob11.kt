/*
 * Invoking this throws NullPointerException without touching the banner reference;
 * LoadSingleBannerAdViewJob1 catches that and logs it.
 */
package com.telriro.premiumhelper.ui.phadsadapter

import android.view.View
import kotlin.jvm.internal.Ref

internal class LoadSingleBannerAdViewJob11(
    private  var adLoader: AdLoader?,
    private var bannerView: Ref.ObjectRef<View>
) {
    // Helper method to load banner ad
    suspend operator fun invoke() {
        throw NullPointerException()
    }

}
