/*
 * Robolectric tests for DispatchRunnable and ViewDispatchRunnable, which act on the object they
 * wrap according to a kind number. Each case runs one kind once and checks its visible effect.
 * Those effects include a loaded request, a worker's future result, a set entry, a shown ad, a
 * count of child views and a sent motion event.
 */
package app.runnables

import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.j_2
import com.google.firebase.installations.a_2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.impl.fa
import com.yandex.mobile.ads.impl.pt0
import com.yandex.mobile.ads.impl.z30
import com.yandex.mobile.ads.instream.InstreamAdRequestConfiguration
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.video.playback.model.VideoAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RunnablesTest {

    @Test
    fun dispatchRunnableRoutesEachKind() {
        val ad = RewardedAd()
        val request = AdRequest()
        DispatchRunnable(ad, 0, request).run()
        // Kind 0 loads the ad with the very request it was given.
        assertSame(request, ad.loadedRequest)

        // With constraints unmet the worker retries; otherwise it takes the delegate's result.
        val unmet = ConstraintTrackingWorker().apply { e = true }
        DispatchRunnable(unmet, 1, SettableFuture()).run()
        // Kind 1 with constraints unmet settles the worker's future at once as a retry.
        assertEquals("retry", (unmet.f.get() as j_2.a_2).outcome)
        val met = ConstraintTrackingWorker()
        val inner = SettableFuture()
        DispatchRunnable(met, 1, inner).run()
        // With constraints met, the worker's future waits on the inner one and takes its value
        // once that completes.
        assertFalse(met.f.isDone)
        inner.k("success")
        assertEquals("success", met.f.get())

        val shown = HashSet<VideoAd>()
        val video = VideoAd()
        DispatchRunnable(shown, 2, video).run()
        // Kind 2 adds the video to the set.
        assertTrue(video in shown)

        val target = pt0()
        val value = fa()
        DispatchRunnable(target, 3, value).run()
        assertSame(value, target.received)

        val loader = z30()
        val configuration = InstreamAdRequestConfiguration()
        DispatchRunnable(loader, 9, configuration).run()
        assertSame(configuration, loader.requested)
    }

    @Test
    fun viewDispatchRunnableRoutesEachKind() {
        val context = RuntimeEnvironment.getApplication()
        val ad = RewardedAd()
        ViewDispatchRunnable(ad, 0).run()
        assertTrue(ad.shown)

        val installations = a_2()
        ViewDispatchRunnable(installations, 1).run()
        // Kind 1 registers once, without forcing a refresh.
        assertEquals(1, installations.registrations)
        assertFalse(installations.lastForceRefresh)

        val dots = BaseDotsIndicator(context).apply { pageCount = 3 }
        ViewDispatchRunnable(dots, 2).run()
        // Kind 2 builds one dot per page, three here.
        assertEquals(3, dots.childCount)

        val view = AndroidComposeView(context)
        val exit = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_EXIT, 0f, 0f, 0)
        view.n0 = true
        view.h0 = exit
        ViewDispatchRunnable(view, 3).run()
        // Kind 3 sends the stored hover-exit event and clears n0.
        assertEquals(listOf(exit), view.sentEvents)
        assertFalse(view.n0)

        view.n0 = true
        view.h0 = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        // Any other stored event makes kind 3 throw. Even so, n0 is still cleared and nothing more
        // is sent, leaving one event.
        assertThrows(IllegalStateException::class.java) { ViewDispatchRunnable(view, 3).run() }
        assertFalse(view.n0)
        assertEquals(1, view.sentEvents.size)
    }
}
