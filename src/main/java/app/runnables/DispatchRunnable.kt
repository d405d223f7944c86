/*
 * Routes a deferred call to one of five actions chosen by kind, with target and argument cast to
 * that action's types. Kinds 0, 2, 3 and all other values forward to helper calls, while kind 1
 * settles a constraint-tracking worker's result.
 */
package app.runnables

import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.j_2
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.impl.e40
import com.yandex.mobile.ads.impl.fa
import com.yandex.mobile.ads.impl.pt0
import com.yandex.mobile.ads.impl.z30
import com.yandex.mobile.ads.instream.InstreamAdRequestConfiguration
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.video.playback.model.VideoAd
import concurrency.ObservableFuture

class DispatchRunnable(val target: Any, val kind: Int, val argument: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> RewardedAd.a(target as RewardedAd, argument as AdRequest)
            1 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = argument as ObservableFuture
                // Holding worker.d makes reading e and updating f one step with respect to other
                // code locking the same object.
                synchronized(worker.d) {
                    if (worker.e) {
                        worker.f.k(j_2.a_2.b_2())
                    } else {
                        // When e is false, f takes the inner future, so the worker's result
                        // follows it.
                        worker.f.m(innerFuture)
                    }
                }
            }
            2 -> e40.q(target as Set<*>, argument as VideoAd)
            3 -> pt0.c(target as pt0, argument as fa)
            else -> z30.b(target as z30, argument as InstreamAdRequestConfiguration)
        }
    }
}
