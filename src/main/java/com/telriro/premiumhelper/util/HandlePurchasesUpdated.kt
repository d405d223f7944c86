package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.telriro.premiumhelper.AcknowledgePurchaseWorker
import com.telriro.premiumhelper.PremiumHelper

/**
 * Processes the result of a purchase update from the BillingClient.
 *
 * This function:
 * - Processes the purchases
 * - Tracks them
 * - Schedules registration and purchase acknowledgement if there are any
 * - Emits the result to [purchaseUpdates]
 *
 * @param result Result from BillingClient
 * @param purchases List of purchases returned by the SDK (nullable)
 */
internal suspend fun Billing.handlePurchasesUpdated(
    result: BillingResult,
    purchases: List<Purchase>?
) {
    // A failed response, a null list and an empty list all emit one update with null purchases, so
    // listeners always get a result.
    if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases.isNullOrEmpty()) {
        purchaseUpdates.emit(PurchaseUpdate(result, null))
        return
    }

    val processedPurchases = processPurchases(purchases)

    trackPurchases(processedPurchases)

    // Registration and acknowledgement are scheduled only when processing kept at least one
    // purchase.
    if (processedPurchases.isNotEmpty()) {
        PremiumHelper.getInstance().scheduler.scheduleRegister(true)
        AcknowledgePurchaseWorker.start(app)
    }

    // The update is emitted after scheduling, carrying the processed list rather than the raw one.
    purchaseUpdates.emit(PurchaseUpdate(result, processedPurchases))
}
