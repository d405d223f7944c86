package com.telriro.premiumhelper.ui.phadsadapter

private class LoadNativeAd1(
    private  var adLoader: AdLoader?,
) {
    // Helper method to load native ad
    suspend operator fun invoke() {
        throw NullPointerException()
    }
}
