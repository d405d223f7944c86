package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient

/**
 * Queries in-app (INAPP) purchases.
 */
internal suspend fun Billing.queryInAppPurchases(billingClient: BillingClient): List<ActivePurchase> =
    queryPurchasesByType(billingClient, BillingClient.SkuType.INAPP)
