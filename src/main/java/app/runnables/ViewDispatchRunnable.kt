/*
 * Runs one of four deferred actions chosen by kind on a single target, ending with delivering a
 * held hover-exit event to a compose view.
 */
package app.runnables

import android.view.MotionEvent
import com.yandex.mobile.ads.rewarded.RewardedAd

class ViewDispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> RewardedAd.b(target as RewardedAd)
            1 -> (target as com.google.firebase.installations.a_2).c(false)
            2 -> (target as com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator).refreshDots()
            else -> {
                val view = target as androidx.compose.ui.platform.AndroidComposeView
                view.n0 = false
                // h0 must hold a pending hover-exit event. Null throws NullPointerException, any
                // other action throws IllegalStateException, and n0 is already false in both
                // cases.
                val pendingHoverExit = view.h0!!

                if (pendingHoverExit.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
                    view.O(pendingHoverExit)
                } else {
                    error("The ACTION_HOVER_EXIT event was not cleared.")
                }
            }
        }
    }
}
