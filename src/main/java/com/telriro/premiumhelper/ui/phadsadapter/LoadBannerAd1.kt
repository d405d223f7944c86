package com.telriro.premiumhelper.ui.phadsadapter

private class LoadBannerAd1(
    private  var adLoader: AdLoader?,
) {
    // Helper method to load banner ad
    suspend operator fun invoke() {
        throw NullPointerException()
    }
}
