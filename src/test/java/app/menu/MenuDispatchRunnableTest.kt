/*
 * Robolectric tests for DispatchRunnable, which runs one action chosen by its kind number on the
 * object it wraps, with an extra argument. The tests cover a billing call that reports a failure,
 * web view messages, a consent error, ad event storage governed by two entries in the shared flag
 * map, and merging of default event parameters under a size limit. The flag map is global, so it
 * is cleared after every test.
 */
package app.menu

import android.net.Uri
import android.os.Bundle
import com.android.billingclient.api.b_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.g_2
import com.android.billingclient.api.r_2
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.internal.ads.Nk
import com.google.android.gms.internal.ads.PG
import com.google.android.gms.internal.ads.R8
import com.google.android.gms.internal.ads.UG
import com.google.android.gms.internal.ads.Uk
import com.google.android.gms.internal.ads.Yk
import com.google.android.gms.internal.ads.aH
import com.google.android.gms.internal.ads.uu
import com.google.android.gms.internal.consent_sdk.zzj
import com.google.android.gms.measurement.internal.I0_2
import com.google.android.gms.measurement.internal.o1
import com.telriro.ads.ConsentUpdateFailureListener
import consent.ConsentFormError
import logging.BillingLogger
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MenuDispatchRunnableTest {

    @After
    fun resetFlags() = zzba.zzc().values.clear()

    @Test
    fun billingWebViewAndConsentKinds() {
        val logger = BillingLogger()
        var result: e_2? = null
        var list: List<*>? = listOf(1)
        DispatchRunnable(b_2(logger), 1, g_2 { r, l -> result = r; list = l }).run()
        assertSame(r_2.m, result)
        assertNull(list)
        val logged = logger.events.single()
        // Kind 1 gives the callback a fixed result and a null list. It also logs one event with
        // reason 24, operation 11 and response code -3.
        assertEquals(listOf(24, 11, -3), listOf(logged.reason, logged.operation, logged.responseCode))

        val webView = Uk().apply { o = Nk() }
        val handler = Yk().apply { b.d = webView }
        // Kind 2 parses the string as a Uri and passes it to the object stored in o.
        DispatchRunnable(handler, 2, "gmsg://mobileads.google.com/click").run()
        assertEquals(listOf(Uri.parse("gmsg://mobileads.google.com/click")), webView.o!!.received)

        val data = JSONObject()
        DispatchRunnable(webView, 3, data).run()
        // Kind 3 sends the JSON object itself as the data of one named event.
        assertEquals(listOf("AFMA_updateActiveView"), webView.events)
        assertSame(data, webView.eventData[0])

        val error = ConsentFormError(2, "offline")
        val failureListener = ConsentUpdateFailureListener()
        // Kind 7 unwraps the error and passes it to the failure listener.
        DispatchRunnable(failureListener, 7, zzj(error)).run()
        assertSame(error, failureListener.lastError)
    }

    @Test
    fun adEventsAreRecordedUpToTheLimit() {
        val reporter = UG(RuntimeEnvironment.getApplication(), "2.1").apply { h.adapters["Admob"] = uu("9.0") }
        val event = PG().apply { f = "Admob"; d = "unit-1"; l = 3 }
        DispatchRunnable(reporter, 4, event).run()
        // With both flags unset, the event sets j but stores nothing.
        assertTrue(reporter.j)
        assertEquals(0, (reporter.e.d as aH).x())

        val enabled = UG(RuntimeEnvironment.getApplication(), "2.1").apply { h.adapters["Admob"] = uu("9.0") }
        zzba.zzc().values[R8.v7] = true
        zzba.zzc().values[R8.x7] = 2
        // With the flag on and a limit of 2, three runs keep only two events. Their fields hold
        // the ad unit and the adapter version set up above, and no ids.
        repeat(3) { DispatchRunnable(enabled, 4, event).run() }
        val stored = (enabled.e.d as aH).events
        assertEquals(2, stored.size)
        val fields = stored[0].event.fields
        assertEquals("unit-1", fields["adUnitId"])
        assertEquals("9.0", fields["adapterVersion"])
        assertEquals(null, fields["ids"])
    }

    @Test
    fun defaultEventParametersAreMerged() {
        val component = I0_2("app").apply { g.maxEventParams = 2 }
        val owner = o1(component)
        component.h.v.b(Bundle().apply { putString("old", "kept") })
        val update = Bundle().apply {
            putString("old", null)
            putString("b", "x")
            putLong("a", 1L)
            putDouble("c", 2.0)
            putString("_reserved", "y")
            putString("long", "z".repeat(101))
            putIntegerArrayList("list", arrayListOf(1))
            putInt("int", 1)
        }
        // The limit is two. The null value removes old; the reserved-prefix key, the 101-character
        // string, the list and the extra values are absent. Only a and b stay, both in storage and
        // in the default parameters.
        DispatchRunnable(owner, 5, update).run()
        val stored = component.h.v.a()
        assertEquals(setOf("a", "b"), stored.keySet())
        assertEquals(setOf("a", "b"), component.s().defaultEventParameters!!.keySet())
        // Error 27 for the list, then 26 for the trimmed parameters.
        assertEquals(listOf(27L, 26L), owner.eventParams.map { it.getLong("_err") })

        // A null bundle clears the stored defaults.
        DispatchRunnable(owner, 5, null).run()
        assertTrue(component.h.v.a().isEmpty)
    }
}
