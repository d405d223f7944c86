/*
 * Runs one of four deferred actions picked by kind, with target cast to the type that action
 * needs. Kind 0 runs a PreferenceClickHandler through the initializer's guard, 1 finishes an
 * activity, 2 calls a(), and every other value goes to the worker branch.
 */
package app.callbacks

import androidx.appcompat.widget.o0_2
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.multiprocess.RemoteCoroutineWorker
import com.telriro.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity

class DelegatingRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val initializer = target as SchedulerInitializer
                initializer.guard.runGuarded(PreferenceClickHandler(initializer))
            }
            1 -> (target as PhDeleteAccountActivity).finish()
            2 -> (target as o0_2).a()
            else -> {
                val worker = target as RemoteCoroutineWorker

                // g.a(null) runs only when h.c holds an AbstractFuture.b_2, and any other state
                // does nothing.
                if (worker.h.c is AbstractFuture.b_2) {
                    worker.g.a(null)
                }
            }
        }
    }
}
