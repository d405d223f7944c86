package com.telriro.premiumhelper.util

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.Preferences
import com.telriro.premiumhelper.PurchaseOffer
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.log.PhLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Works with the Play store: connects, reads purchases and offers, caches offers and sends purchase
 * updates.
 */
class Billing(
    val app: Application,
    val config: Configuration,
    private val preferences: Preferences,
    private val analytics: Analytics
) {
    /** Keeps one client, which hands purchase updates to [listener], and connects it when first needed. */
    class Connection(app: Application, listener: PurchasesUpdatedListener) {
        /**
         * Built once with the listener; every connect reuses this client.
         */
        val client = BillingClient.newBuilder(app).setListener(listener).build()

        suspend fun connect(): BillingClient {
            // A client that is already connected is returned without a new setup call.
            if (client.isReady()) return client
            val result = suspendCancellableCoroutine { cont ->
                client.startConnection { cont.resume(it) }
            }
            // Any setup code other than OK throws IllegalStateException, which queryOffer turns
            // into a Failure.
            check(result.responseCode == BillingClient.BillingResponseCode.OK) {
                "Billing setup failed: ${result.debugMessage}"
            }
            return client
        }
    }

    private val scope = MainScope()
    /**
     * The listener only launches a coroutine on the main scope, so the store callback returns at
     * once.
     */
    val connection = Connection(app) { result, purchases -> scope.launch { handlePurchasesUpdated(result, purchases) } }
    val logger = PhLogger("Billing")
    /**
     * With no collector, emitted updates are dropped because nothing is replayed;
     * extraBufferCapacity 8 lets tryEmit succeed while up to 8 updates wait for a slow collector.
     */
    val purchaseUpdates = MutableSharedFlow<PurchaseUpdate>(extraBufferCapacity = 8)
    /**
     * Keyed by the sku as asked or the primary sku. Entries are never removed, so an offer stays
     * for the life of this Billing.
     */
    val offerCache = HashMap<String, PurchaseOffer>()

    /** Keeps the purchases that are paid for; a paid one makes the user premium. */
    fun processPurchases(purchases: List<Purchase>): List<ActivePurchase> {
        // Pending purchases are left out, so only paid ones count.
        val active = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .map { ActivePurchase(it, null) }
        // The flag is only ever set to true: an empty or all-pending list leaves it as it was.
        if (active.isNotEmpty()) {
            preferences.setHasActivePurchase(true)
        }
        return active
    }

    fun trackPurchases(purchases: List<ActivePurchase>) {
        // One analytics event per purchase, named by its sku.
        purchases.forEach { analytics.trackPurchase(it.purchase.sku) }
    }

    suspend fun queryPurchasesByType(client: BillingClient, skuType: String): List<ActivePurchase> {
        // Suspends until the store answers; if the coroutine is cancelled first, the late answer
        // is ignored.
        val (result, purchases) = suspendCancellableCoroutine { cont ->
            client.queryPurchasesAsync(skuType) { result, list -> cont.resume(result to list) }
        }
        check(result.responseCode == BillingClient.BillingResponseCode.OK) {
            "Purchase query failed: ${result.debugMessage}"
        }
        // Same PURCHASED filter as processPurchases, but each purchase keeps the sku type it was
        // queried with.
        return purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .map { ActivePurchase(it, skuType) }
    }

    /** Looks the sku up as a subscription, then as an in-app product; throws when neither is sold. */
    suspend fun querySkuDetails(client: BillingClient, sku: String): SkuDetails {
        // Subscriptions are tried first, so an sku sold both ways comes back as a subscription.
        for (skuType in listOf(BillingClient.SkuType.SUBS, BillingClient.SkuType.INAPP)) {
            val (result, details) = suspendCancellableCoroutine { cont ->
                client.querySkuDetailsAsync(skuType, listOf(sku)) { result, list -> cont.resume(result to list) }
            }
            // A failed query throws at once without trying the next type.
            check(result.responseCode == BillingClient.BillingResponseCode.OK) {
                "Offer query failed: ${result.debugMessage}"
            }
            // An empty list moves on to the next type.
            details.firstOrNull()?.let { return it }
        }
        throw IllegalStateException("No offer for sku $sku")
    }

    /** Gives the cached offer of the sku, or of the primary sku when none is named, loading it if needed. */
    suspend fun queryOffer(sku: String?): PHResult<PurchaseOffer> {
        // With no sku, the primary sku is read from the configuration on each call, so a changed
        // value uses a new cache key.
        val key = sku ?: config.getString(Configuration.PRIMARY_SKU)
        // A cache hit returns without connecting.
        offerCache[key]?.let { return PHResult.Success(it) }
        // Connection and query errors both come back as Failure, and nothing is cached for them.
        return try {
            val details = querySkuDetails(connection.connect(), key)
            PurchaseOffer(details.sku, details.d(), details).let {
                offerCache[key] = it
                PHResult.Success(it)
            }
        } catch (e: Exception) {
            PHResult.Failure(e)
        }
    }

    /** Acknowledges the owned purchases the store has not been told of yet. */
    suspend fun acknowledgePurchases() {
        val client = connection.connect()
        // In-app purchases are handled before subscriptions.
        for (skuType in listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)) {
            // A failed query throws and ends the loop; purchases acknowledged before that stay
            // acknowledged.
            queryPurchasesByType(client, skuType).filter { !it.purchase.isAcknowledged }.forEach {
                // Each acknowledgement is awaited before the next one starts.
                suspendCancellableCoroutine<Any> { cont ->
                    client.acknowledgePurchase(it.purchase.purchaseToken) { result -> cont.resume(result) }
                }
            }
        }
    }
}
