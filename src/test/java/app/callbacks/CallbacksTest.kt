/*
 * Robolectric tests for the callback adapter classes, each of which wraps one object and acts on
 * it through whichever interface or kind number it is called with. Each test builds the wrapped
 * object, runs the adapter once and checks the visible effect: a returned value, an event caught
 * by the shared listener, a started activity, a finished job or a changed view. The listener
 * appends every (event, time, data) call to events, so a test can compare the whole list at once.
 */
package app.callbacks

import android.app.Activity
import android.app.job.JobParameters
import android.os.Parcel
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.o0_2
import androidx.compose.ui.graphics.colorspace.q_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.Violation
import androidx.work.multiprocess.RemoteCoroutineWorker
import com.applovin.exoplayer2.a.b_2
import com.applovin.exoplayer2.l.w_2
import com.brilevel.horns.camera.motion.fragment.BottomPanelFragment
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity
import com.telriro.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity
import com.yandex.mobile.ads.exo.drm.f_2
import guard.ExecutionGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowJobService
import storage.StoreQuery
import storage.StoreTask

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<Triple<String, Any?, Any?>>()
    private val listener = b_2 { event, time, data -> events += Triple(event, time, data) }

    @Test
    fun callbackAdapterServesEachInterface() {
        // The adapter's execute hands back whatever the wrapped StoreTask returns.
        assertEquals(7, CallbackAdapter(StoreTask { 7 }).execute())
        val time = b_2.a_2()
        CallbackAdapter(time).invoke(listener)
        // Invoking with the listener records exactly one event, A, carrying the same time object
        // and no data.
        assertEquals(listOf(Triple("A", time, null)), events)
        val curve = CallbackAdapter(q_2(2.0, 1.0, 0.0, 1.0, 0.5, 0.0, 0.0))
        // The expected values square 0.8 into 0.64 and return 0.4 unchanged.
        assertEquals(0.64, curve.d(0.8), 1e-9)
        assertEquals(0.4, curve.d(0.4), 1e-9)
        val panel = BottomPanelFragment()
        panel.panelContainer = FrameLayout(activity).apply { addView(View(activity)) }
        // Accepting a throwable through the adapter empties the fragment's panel container, which
        // held one child.
        CallbackAdapter(panel).accept(IllegalStateException())
        assertEquals(0, panel.panelContainer.childCount)
    }

    @Test
    fun transferFunctionAdapterAddsOffsetsAndLoads() {
        val curve = TransferFunctionAdapter(q_2(2.0, 1.0, 0.0, 1.0, 0.5, 0.1, 0.2))
        // Compared with the first test, the extra 0.1 and 0.2 show up as offsets: 0.64 + 0.1 =
        // 0.74 for 0.8, and 0.4 + 0.2 = 0.6 for 0.4.
        assertEquals(0.74, curve.d(0.8), 1e-9)
        assertEquals(0.6, curve.d(0.4), 1e-9)
        assertEquals("loaded", TransferFunctionAdapter(StoreQuery { "loaded" }).execute())
    }

    @Test
    fun delegatingRunnableRoutesEachKind() {
        val scheduled = mutableListOf<Pair<Any, Int>>()
        // Kind 0 takes the items from the first function and calls the second once per item with
        // 1, in list order.
        DelegatingRunnable(SchedulerInitializer({ listOf("a", "b") }, { c, n -> scheduled += c to n }, ExecutionGuard()), 0).run()
        assertEquals(listOf("a" to 1, "b" to 1), scheduled)

        val deleteAccount = Robolectric.buildActivity(PhDeleteAccountActivity::class.java).get()
        DelegatingRunnable(deleteAccount, 1).run()
        // Kind 1 finishes the activity it wraps.
        assertTrue(deleteAccount.isFinishing)

        val tooltip = o0_2(View(activity))
        val popup = View(activity).also { tooltip.popup = it }
        DelegatingRunnable(tooltip, 2).run()
        // Kind 2 hides the popup the tooltip holds.
        assertEquals(View.GONE, popup.visibility)

        val cancelled = RemoteCoroutineWorker()
        // This worker only checks that cancelling h marks g cancelled; no runnable runs for it.
        cancelled.h.cancel(false)
        assertTrue(cancelled.g.cancelled)
        val completed = RemoteCoroutineWorker()
        completed.h.k("done")
        // Once h is completed, running kind 5 leaves g uncancelled.
        DelegatingRunnable(completed, 5).run()
        assertFalse(completed.g.cancelled)
    }

    @Test
    fun preferenceActionHandlerRoutesEachInterface() {
        val preference = OpenSettingsPreference(activity).apply { supportEmail = "help@example.com"; vipSupportEmail = "vip@example.com"; theme = 3 }
        // The click is reported as handled and starts the settings screen. Of the values set
        // above, only the theme, 3, is checked in the intent.
        assertTrue(preference.onPreferenceClickListener!!.onPreferenceClick(preference))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PHSettingsActivity::class.java.name, intent.component!!.className)
        assertEquals(3, intent.getIntExtra("theme", -1))

        val time = b_2.a_2()
        val error = RuntimeException()
        // Here the adapter reports event e with the given exception as data.
        PreferenceActionHandler(time, error).invoke(listener)
        assertEquals(listOf(Triple("e", time, error)), events)

        val dropped = mutableListOf<Triple<Long, LogEventDropped.Reason, String?>>()
        val uploader = EventUploader { n, reason, source -> dropped += Triple(n, reason, source) }
        // Executing with a map from source to count reports each count as dropped with the
        // INVALID_PAYLOD reason, so logA with 2 becomes (2, INVALID_PAYLOD, logA).
        PreferenceActionHandler(uploader, mapOf("logA" to 2)).execute()
        assertEquals(listOf(Triple(2L, LogEventDropped.Reason.INVALID_PAYLOD, "logA")), dropped)
    }

    @Test
    fun preferenceClickHandlerRoutesEachInterface() {
        // The flag is cleared first, so the check after the click shows that the click set it.
        com.telriro.premiumhelper.AppStartFlags.ignoreNextAppStart = false
        // A context without a fragment manager handles the click without showing anything.
        assertTrue(PreferenceClickHandler(activity).onPreferenceClick(OpenSettingsPreference(activity)))
        assertTrue(com.telriro.premiumhelper.AppStartFlags.ignoreNextAppStart)
        val time = b_2.a_2()
        // Wrapping a time object instead reports event I.
        PreferenceClickHandler(time).invoke(listener)
        assertEquals(listOf(Triple("I", time, null)), events)
    }

    @Test
    fun taskDispatchRunnableRoutesEachKind() {
        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        // Kind 0 finishes the job and asks for no reschedule.
        TaskDispatchRunnable(service, 0, jobParameters()).run()
        val job = Shadow.extract<ShadowJobService>(service)
        assertTrue(job.isJobFinished)
        assertFalse(job.isRescheduleNeeded)

        val handler = w_2()
        val message = w_2.b_2(4)
        // Kind 1 hands the message to the handler once.
        TaskDispatchRunnable(handler, 1, message).run()
        assertEquals(listOf(message), handler.handled)

        val dispatcher = f_2.a_2()
        val session = f_2()
        // Kind 2 passes the session to the dispatcher.
        TaskDispatchRunnable(dispatcher, 2, session).run()
        assertEquals(listOf(session), dispatcher.sessions)

        val violation = object : Violation(Fragment(), "policy") {}
        // Kind 3 throws the very violation it was given, which assertSame checks.
        assertSame(violation, assertThrows(Violation::class.java) { TaskDispatchRunnable("MyFragment", 3, violation).run() })
    }

    private fun jobParameters(): JobParameters {
        // The parameters are built by reflection from the first constructor that takes no Parcel.
        // It is called with false for booleans, 0 for other primitives and null for objects.
        val constructor = JobParameters::class.java.declaredConstructors.first { c -> c.parameterTypes.none { it == Parcel::class.java } }
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map { if (it == Boolean::class.javaPrimitiveType) false else if (it.isPrimitive) 0 else null }
        return constructor.newInstance(*args.toTypedArray()) as JobParameters
    }
}
