/*
 * Runs one of four deferred actions chosen by kind, casting target and argument to what that
 * action needs. The actions are finishing a scheduled job, two forwarding calls, and reporting a
 * fragment strict-mode violation.
 */
package app.callbacks

import android.app.job.JobParameters
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import com.applovin.exoplayer2.l.w_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.yandex.mobile.ads.exo.drm.f_2

class TaskDispatchRunnable(val target: Any, val kind: Int, val argument: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }

            1 -> {
                w_2.a(target as w_2, argument as w_2.b_2)
            }

            2 -> {
                f_2.a_2.b(target as f_2.a_2, argument as f_2)
            }

            else -> {
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + target as String, violation)
                // Rethrowing after logging makes the violation crash whichever thread runs this
                // runnable.
                throw violation
            }
        }
    }
}
