/*
 * Adapts one stored target to several callback interfaces and casts it on each call to the type
 * that interface needs. Each instance therefore suits only the entry point that matches the type
 * it was built with, and any other call fails its cast.
 */
package app.callbacks

import androidx.compose.ui.graphics.colorspace.h_2
import androidx.compose.ui.graphics.colorspace.q_2
import com.applovin.exoplayer2.l.p_2
import com.brilevel.horns.camera.motion.fragment.BottomPanelFragment
import guard.ExecutionGuard
import okhttp3.l_2
import reactive.ItemConsumer
import storage.StoreTask
import kotlin.math.pow

class CallbackAdapter(val target: Any) : ExecutionGuard.Block, h_2, p_2.a_2, ItemConsumer, l_2.b_2 {

    override fun execute(): Any? {
        return (target as StoreTask).runTask()
    }

    override fun invoke(p1: Any?) {
        com.applovin.exoplayer2.a.a_2.A(
            target as com.applovin.exoplayer2.a.b_2.a_2,
            p1 as com.applovin.exoplayer2.a.b_2,
        )
    }

    override fun d(value: Double): Double {
        val function = target as q_2
        // At or above threshold e, (b·value + c) is raised to a, and below it the value is scaled
        // by d. For example, a=2, b=1, c=0, d=3, e=1 gives 4.0 for 2.0 and 1.5 for 0.5.
        return if (value >= function.e) {
            (function.b * value + function.c).pow(function.a)
        } else {
            value * function.d
        }
    }

    override fun accept(t: Any?) {
        // The value is only cast, so null and every Throwable clear the panel container the same
        // way.
        t as Throwable?
        (target as BottomPanelFragment).panelContainer.removeAllViews()
    }
}
