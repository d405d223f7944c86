package com.telriro.premiumhelper.ui.phadsadapter

internal class LoadBannerAd21(
    private  var adLoader: AdLoader?,
) {
    // Helper method to load banner ad
    suspend operator fun invoke(): Boolean {
        throw NullPointerException()
    }
}
