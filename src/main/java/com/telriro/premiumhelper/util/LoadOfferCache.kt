package com.telriro.premiumhelper.util

import com.telriro.premiumhelper.PurchaseOffer
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.PerformanceMonitor
import com.telriro.premiumhelper.performance.PerformanceMonitor.TraceRecord

/**
 * Loads and caches offers (SKUs/products) from the billing provider.
 *
 * This function attempts to fetch the latest available offers for the
 * SKU parameters set in [Configuration].
 *
 * The results are stored in [offerCache].
 *
 * Failures for individual SKUs are logged and recorded, without aborting the entire flow.
 */
internal suspend fun Billing.loadOfferCache() {
    try {
        val performanceMonitor = PerformanceMonitor.getInstance()
        val currentTrace = performanceMonitor.trace
        // An existing trace is reused and only its start time reset, so failed SKUs recorded
        // earlier stay on it.
        if (currentTrace != null) {
            currentTrace.startTime = System.currentTimeMillis()
        } else {
            val newTrace = TraceRecord(null)
            newTrace.startTime = System.currentTimeMillis()
            performanceMonitor.trace = newTrace
        }

        // If connecting throws, the outer catch logs it, no offers are cached and the trace keeps
        // no end time.
        val billingClient = connection.connect()

        // SKU parameters whose offers are cached
        val skus = listOf(
            Configuration.PRIMARY_SKU,
            Configuration.SECONDARY_SKU,
            Configuration.TERTIARY_SKU
        )

        for (configParam in skus) {
            try {
                // A value that is not a String throws here and is handled like any other failure
                // for this SKU.
                val sku = config.getValue(configParam) as String

                // An empty value skips the SKU with no query, no cache entry and no failure
                // recorded.
                if (sku.isNotEmpty()) {
                    val skuDetails = querySkuDetails(billingClient, sku)

                    val offer = PurchaseOffer(
                        skuDetails.sku,
                        skuDetails.d(),
                        skuDetails
                    )

                    logger.g("Offer cached: $offer")
                    // The cache is keyed by the configured value, so an entry that fails to load
                    // keeps its previous offer.
                    offerCache[sku] = offer
                }
            } catch (e: Exception) {
                logger.e(e, "Failed to load offer for sku: $configParam")
                // One failed SKU is recorded and the loop moves on to the rest.
                PerformanceMonitor.getInstance().trace?.failedSkus?.add(config.getString(configParam))
            }
        }

        PerformanceMonitor.getInstance().trace?.endTime = System.currentTimeMillis()

    } catch (e: Exception) {
        // Log failure to fetch offers
        logger.e(e, "Offer cache update failed")
    }
}
