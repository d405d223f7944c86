/*
 * Runs ActionRunnable with a target, a kind number and an argument, and checks for kinds 1, 3 and
 * 4 that the argument or outcome reaches that kind's target. Between those checks it drives
 * F_2.SerialExecutor through a queue the test runs by hand. A second test feeds four focus change
 * values through DeferredTask, into a fresh dU each time.
 */
package app.ui

import androidx.appcompat.app.F_2
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.j_2
import com.applovin.exoplayer2.m.n_2
import com.google.android.gms.internal.ads.bU
import com.google.android.gms.internal.ads.dU
import com.yandex.mobile.ads.impl.a3_2
import com.yandex.mobile.ads.impl.e3_2
import concurrency.ObservableFuture
import effect.gl.DeferredTask
import foreground.ForegroundInfoTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {

    @Test
    fun actionRunnableRoutesKindsAfterTheFirst() {
        var requests = 0
        val worker = object : j_2() {
            // Every call to getForegroundInfoAsync bumps requests, so the count shows how many
            // times any task asked the worker.
            override fun getForegroundInfoAsync(): ObservableFuture = SettableFuture().apply { requests++; k("info") }
        }
        val task = ForegroundInfoTask(worker) { it.run() }
        task.run()
        assertEquals("info", task.future.get())
        val cancelled = ForegroundInfoTask(worker) { it.run() }
        cancelled.future.cancel(true)
        val result = SettableFuture()
        // Kind 1 on a task whose future is already cancelled leaves result cancelled too. Requests
        // stays at 1, so neither building nor routing the second task asked the worker again.
        ActionRunnable(cancelled, 1, result).run()
        assertTrue(result.isCancelled)
        assertEquals(1, requests)

        // The serial executor hands one task at a time to its executor; a failing task still
        // schedules the next one.
        val pending = ArrayDeque<Runnable>()
        val serial = F_2.SerialExecutor { pending.addLast(it) }
        val order = mutableListOf<Int>()
        serial.execute { order += 1; throw IllegalStateException() }
        serial.execute { order += 2 }
        // Only the first task has reached the backing queue; the second is held by the serial
        // executor until the first ends.
        assertEquals(1, pending.size)
        runCatching { pending.removeFirst().run() }
        pending.removeFirst().run()
        assertEquals(listOf(1, 2), order)
        assertTrue(pending.isEmpty())

        var codecError: Exception? = null
        val error = RuntimeException()
        ActionRunnable(n_2.a_2 { codecError = it }, 3, error).run()
        assertSame(error, codecError)

        val target = a3_2()
        val value = e3_2()
        ActionRunnable(target, 4, value).run()
        assertSame(value, target.received)
    }

    @Test
    fun deferredTaskHandlesAudioFocusChanges() {
        // Each case runs on a fresh dU, so fields set by one change cannot carry into the next
        // check.
        fun focus(change: Int) = dU().also { DeferredTask(bU(it), change, 1).run() }
        with(focus(-2)) { assertEquals(0, playerCommand); assertEquals(2, focusState) }
        with(focus(-3)) { assertEquals(0, playerCommand); assertEquals(3, focusState) }
        with(focus(-1)) { assertEquals(-1, playerCommand); assertTrue(abandoned) }
        with(focus(1)) { assertEquals(1, playerCommand); assertEquals(1, focusState) }
    }
}
