/*
 * Runs the helper's start-up from initialize against a local HTTP server. The server counts
 * requests and answers with the chosen status and a main_sku body. Each test points toto_url at
 * the server, adds a premium subscription to the billing client, and polls the main looper until a
 * condition holds, because the config request and billing queries finish off the main thread. The
 * StartupData installed on the tracker records the outcome. The stored preferences show when the
 * config was last fetched and whether premium is active.
 */
package com.telriro.premiumhelper

import android.app.Application
import android.content.Context
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.sun.net.httpserver.HttpServer
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.performance.StartupPerformanceTracker.StartupData
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The helper's start-up flow, started from initialize as the app does (here on a plain application). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val stored = app.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE)
    /**
     * Installed on the tracker before any start, so the flow writes its status into this instance.
     */
    private val data = StartupData(1L).also { StartupPerformanceTracker.getInstance().startupData = it }
    private var status = 200
    private var requests = 0
    /**
     * Port 0 lets the system pick a free port. Every request adds one to requests and is answered
     * with the current status, so setting status in a test changes the next answer.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests++
            val body = """{"main_sku": "premium"}""".toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun start(): PremiumHelper {
        val url = "http://127.0.0.1:${server.address.port}/"
        val helper = PremiumHelper.initialize(app, Configuration(mapOf("toto_url" to url)))
        // The client needs details for premium so the offer cache can be filled from main_sku.
        helper.billing.connection.client.addSkuDetails(SkuDetails("premium", BillingClient.SkuType.SUBS, "1.99"))
        return helper
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds, and fails the test if done
     * never becomes true.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("the start-up flow did not finish")
    }

    @Test
    fun uncappedStartAppliesTheConfigCachesTheOfferAndQueriesThePurchases() {
        // A stored active purchase at launch lets the test see the purchase query take it away.
        stored.edit().putBoolean("has_active_purchase", true).commit()
        val helper = start()
        idleUntil { data.status != null && helper.billing.offerCache.isNotEmpty() }

        assertEquals(1, requests)
        assertEquals("success", data.status)
        assertEquals("premium", helper.configuration.getString(Configuration.PRIMARY_SKU))
        assertEquals(setOf("premium"), helper.billing.offerCache.keys)
        // A successful fetch stores its time in last_toto_ts.
        assertTrue(stored.getLong("last_toto_ts", 0) > 0)
        // The owned-purchase query found none, so the stored premium state is taken away.
        assertFalse(helper.preferences.hasActivePurchase())
    }

    @Test
    fun serverErrorFailsTheStartAndCappedStartSkipsTheRequest() {
        status = 503
        start()
        idleUntil { data.status != null }
        assertEquals("failure", data.status)
        // A failed fetch leaves last_toto_ts at its default of 0, so nothing caps the next start.
        assertEquals(0L, stored.getLong("last_toto_ts", 0))

        // A fresh timestamp caps the next start: it sets totoConfigCapped and sends no request, so
        // requests stays at 1.
        stored.edit().putLong("last_toto_ts", System.currentTimeMillis()).commit()
        val capped = StartupData(2L).also { StartupPerformanceTracker.getInstance().startupData = it }
        start()
        idleUntil { capped.status != null }
        assertTrue(capped.totoConfigCapped)
        assertEquals(1, requests)
    }

    @Test
    fun anOwnerIsPremiumAgainOnANewInstall() {
        val helper = start()
        // Purchases set after start are still found by the start-up query, which stores the
        // premium state.
        helper.billing.connection.client.setPurchases(
            BillingClient.SkuType.SUBS, listOf(Purchase("premium", "a", Purchase.PurchaseState.PURCHASED))
        )
        idleUntil { helper.preferences.hasActivePurchase() }
    }

    @Test
    fun aPaidPurchaseThroughTheListenerMakesPremiumAndAPendingOneKeepsIt() {
        val helper = start()
        idleUntil { data.status != null }
        val client = helper.billing.connection.client

        // A pending purchase alone does not grant premium. A purchased one grants it and sets
        // register_pending, and a later pending purchase leaves premium in place.
        client.completePurchase(BillingClient.SkuType.INAPP, Purchase("premium", "p", Purchase.PurchaseState.PENDING))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(helper.preferences.hasActivePurchase())

        client.completePurchase(BillingClient.SkuType.INAPP, Purchase("premium", "t", Purchase.PurchaseState.PURCHASED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(helper.preferences.hasActivePurchase())
        assertTrue(stored.getBoolean("register_pending", false))

        client.completePurchase(BillingClient.SkuType.INAPP, Purchase("premium", "q", Purchase.PurchaseState.PENDING))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(helper.preferences.hasActivePurchase())
    }
}
