package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Suspending function to query and return a list of all active user purchases.
 *
 * This includes both in-app (INAPP) purchases and subscriptions (SUBS).
 *
 * Both queries run concurrently; the results are awaited and combined
 * into a single list.
 *
 * @param billingClient Connected [BillingClient] instance
 * @return List of [ActivePurchase] representing current owned purchases
 */
internal suspend fun Billing.queryAllActivePurchases(billingClient: BillingClient): List<ActivePurchase> = coroutineScope {
    // Both queries start before either is awaited, so they run concurrently; a failure in one
    // cancels the other through coroutineScope.
    val inAppDeferred = async {
        queryInAppPurchases(billingClient)
    }

    val subsDeferred = async {
        querySubsPurchases(billingClient)
    }

    // The list holds in-app purchases first, followed by subscriptions.
    inAppDeferred.await() + subsDeferred.await()
}
