/*
 * Wraps one context object as a click listener that shows the rate dialog, a forwarding invoke,
 * and a guarded block that reschedules work. The object must be the type the chosen entry point
 * casts to.
 */
package app.callbacks

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import com.applovin.exoplayer2.l.p_2
import com.telriro.premiumhelper.PremiumHelper
import guard.ExecutionGuard

class PreferenceClickHandler(
    val context: Any,
) : ExecutionGuard.Block,
    Preference.OnPreferenceClickListener,
    p_2.a_2 {

    override fun onPreferenceClick(preference: Preference): Boolean {
        context as Context

        // This runs before the activity check, so it happens even when no dialog can be shown.
        com.telriro.premiumhelper.AppStartFlags.ignoreNext()

        val activity = context as? AppCompatActivity ?: return true
        val manager = activity.supportFragmentManager

        PremiumHelper.getInstance().rateHelper.showRateDialog(manager, -1, "preferences", null)

        return true
    }

    override fun invoke(value: Any?) {
        com.applovin.exoplayer2.a.a_2.I(
            context as com.applovin.exoplayer2.a.b_2.a_2,
            value as com.applovin.exoplayer2.a.b_2,
        )
    }

    override fun execute(): Any? {
        val initializer = context as SchedulerInitializer

        initializer.contextStore.activeContexts().forEach {
            // Every active context is scheduled with 1, and when none are active nothing is
            // scheduled.
            initializer.scheduler.schedule(it, 1)
        }

        return null
    }
}
