/*
 * Exercises the billing wrapper's handling of purchase updates, its purchase queries and its offer
 * cache through the helper's billing client. The configuration names three SKUs: premium, an empty
 * secondary, and gone, which the client has no details for. That lets the offer tests see one SKU
 * skipped and one recorded as failed. updates collects the purchaseUpdates flow while a block
 * runs, so the emitted updates can be compared as one list. Preferences written by the wrapper are
 * read back to check register_pending and the premium state.
 */
package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.PerformanceMonitor
import com.telriro.premiumhelper.ui.settings.HideIfNonPremiumObserver
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.appcompat.app.AppCompatActivity

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val helper = PremiumHelper.initialize(
        RuntimeEnvironment.getApplication(),
        Configuration(mapOf("main_sku" to "premium", "secondary_sku" to "", "tertiary_sku" to "gone"))
    )
    private val billing = helper.billing
    private val client = billing.connection.client
    private val ok = BillingResult(BillingClient.BillingResponseCode.OK, "")

    private fun updates(block: suspend () -> Unit): List<PurchaseUpdate> = runBlocking {
        val seen = mutableListOf<PurchaseUpdate>()
        // UNDISPATCHED starts collecting before block runs, so no early update is missed.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { billing.purchaseUpdates.collect { seen += it } }
        block()
        // Three yields let the collector take in what block emitted. The job is then cancelled,
        // because runBlocking waits for its child jobs.
        repeat(3) { yield() }
        job.cancel()
        seen
    }

    @Test
    fun failedOrEmptyUpdateEmitsOnceWithNullPurchases() {
        val error = BillingResult(BillingClient.BillingResponseCode.ERROR, "down")
        val seen = updates {
            // A failed result carrying a purchase and an OK result with an empty list each emit
            // once with null purchases, and neither sets register_pending.
            billing.handlePurchasesUpdated(error, listOf(Purchase("premium", "t", Purchase.PurchaseState.PURCHASED)))
            billing.handlePurchasesUpdated(ok, emptyList())
        }
        assertEquals(listOf(PurchaseUpdate(error, null), PurchaseUpdate(ok, null)), seen)
        assertFalse(helper.preferences.getBoolean("register_pending"))
    }

    @Test
    fun goodUpdateIsProcessedRegisteredAcknowledgedAndEmitted() {
        val bought = Purchase("premium", "token", Purchase.PurchaseState.PURCHASED)
        val pending = Purchase("other", "token2", Purchase.PurchaseState.PENDING)
        client.setPurchases(BillingClient.SkuType.INAPP, listOf(bought))

        // Only the PURCHASED purchase appears in the emitted update; the PENDING one is left out.
        val seen = updates { billing.handlePurchasesUpdated(ok, listOf(bought, pending)) }

        assertEquals(listOf(PurchaseUpdate(ok, listOf(ActivePurchase(bought, null)))), seen)
        assertTrue(helper.preferences.getBoolean("register_pending"))
        assertTrue(helper.preferences.hasActivePurchase())
        // Acknowledgement completes later, so the test waits up to five seconds for it.
        runBlocking { withTimeout(5_000) { while (!bought.isAcknowledged) yield() } }
    }

    @Test
    fun queriesRunInAppFirstAndAnUnpaidUserHasNone() {
        runBlocking {
            // With no purchases set, the query returns an empty list and premium stays off.
            assertEquals(emptyList<ActivePurchase>(), billing.queryAllActivePurchases(billing.connection.connect()))
        }
        assertFalse(helper.preferences.hasActivePurchase())
        // The premium check reads the stored purchase state when the screen starts.
        HideIfNonPremiumObserver().onStart(Robolectric.buildActivity(AppCompatActivity::class.java).get())

        val inApp = Purchase("lifetime", "a", Purchase.PurchaseState.PURCHASED)
        val sub = Purchase("monthly", "b", Purchase.PurchaseState.PURCHASED)
        client.setPurchases(BillingClient.SkuType.SUBS, listOf(sub))
        client.setPurchases(BillingClient.SkuType.INAPP, listOf(inApp))
        val all = runBlocking { billing.queryAllActivePurchases(billing.connection.connect()) }
        // In-app purchases come before subscriptions in the combined result.
        assertEquals(listOf(inApp, sub), all.map { it.purchase })
    }

    @Test
    fun offerCacheSkipsEmptySkuAndRecordsTheFailingOne() {
        // Clearing the trace shows that loadOfferCache creates a new one.
        PerformanceMonitor.getInstance().trace = null
        client.addSkuDetails(SkuDetails("premium", BillingClient.SkuType.SUBS, "1.99"))

        runBlocking { billing.loadOfferCache() }

        // Only premium has details. The empty secondary SKU is skipped rather than queried, and
        // gone is recorded as failed.
        assertEquals(setOf("premium"), billing.offerCache.keys)
        assertEquals(BillingClient.SkuType.SUBS, billing.offerCache["premium"]!!.type)
        val trace = PerformanceMonitor.getInstance().trace!!
        assertEquals(listOf("gone"), trace.failedSkus)
        assertTrue(trace.endTime >= trace.startTime)
    }

    @Test
    fun asyncUpdateAndResumedQueryFillTheCache() {
        client.addSkuDetails(SkuDetails("premium", BillingClient.SkuType.INAPP, "9.99"))
        runBlocking {
            billing.resumeQueryOffer()
            assertEquals("premium", billing.offerCache["premium"]!!.sku)
            // The cache is emptied first, so the final check shows the async update filled it
            // again.
            billing.offerCache.clear()
            launch { billing.updateOfferCacheAsync(this) }.join()
        }
        // The update runs as a child of the scope it was given, so the join above waited for it.
        assertEquals(setOf("premium"), billing.offerCache.keys)
        assertNull(billing.offerCache["gone"])
    }
}
