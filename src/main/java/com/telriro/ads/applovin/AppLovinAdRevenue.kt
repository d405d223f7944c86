/*
 * Converts each paid impression's revenue to whole micros before reporting it. For example, 0.0025
 * becomes 2500; toLong drops any fraction of a micro.
 */
package com.telriro.ads.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.telriro.premiumhelper.PremiumHelper

/**
 * Reports the revenue of paid AppLovin impressions.
 */
object AppLovinAdRevenue : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        PremiumHelper.getInstance().analytics.onPaidImpression(
            "applovin", ad.adUnitId, (ad.revenue * 1_000_000).toLong(), "USD"
        )
    }
}
