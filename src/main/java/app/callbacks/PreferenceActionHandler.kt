/*
 * Binds an owner and a context object to three callbacks: a preference click that opens the
 * settings screen, a forwarding invoke, and a guarded block that records dropped events. The
 * meaning of each field depends on the entry point. For the click, owner is an
 * OpenSettingsPreference and context a Context. For invoke, they are a b_2.a_2 and an Exception.
 * For execute, they are an EventUploader and a count map.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import com.applovin.exoplayer2.l.p_2
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity
import guard.ExecutionGuard

class PreferenceActionHandler(
    val owner: Any,
    val context: Any,
) : ExecutionGuard.Block,
    Preference.OnPreferenceClickListener,
    p_2.a_2 {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val settings = owner as OpenSettingsPreference
        context as Context

        // The positional order must match the constructor of SettingsArguments; only the first two
        // slots, the flag true and the last slot are filled.
        val args = com.telriro.premiumhelper.ui.settings.SettingsArguments(
            settings.supportEmail,
            settings.vipSupportEmail,
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            true,
            settings.theme,
        )

        val intent = Intent(context, PHSettingsActivity::class.java).apply {
            putExtras(args.toBundle())
        }

        // The intent carries the settings arguments as extras, so the settings activity reads the
        // emails, flag and theme from its bundle.
        context.startActivity(intent)
        // Returning true marks the click as handled.
        return true
    }

    override fun invoke(value: Any?) {
        com.applovin.exoplayer2.a.a_2.e(
            owner as com.applovin.exoplayer2.a.b_2.a_2,
            context as Exception,
            value as com.applovin.exoplayer2.a.b_2,
        )
    }

    override fun execute(): Any? {
        // Each map entry is an Int count keyed by a nullable name, widened to Long and recorded
        // with the same INVALID_PAYLOD reason. An empty map records nothing, and the block always
        // returns null.
        val tracking = owner as EventUploader

        (context as Map<*, *>).forEach { entry ->
            tracking.dropRecorder.record(
                (entry.value as Int).toLong(),
                LogEventDropped.Reason.INVALID_PAYLOD,
                entry.key as String?,
            )
        }

        return null
    }
}
