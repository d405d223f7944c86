package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient

/**
 * Queries subscription (SUBS) purchases.
 */
internal suspend fun Billing.querySubsPurchases(billingClient: BillingClient): List<ActivePurchase> =
    queryPurchasesByType(billingClient, BillingClient.SkuType.SUBS)
