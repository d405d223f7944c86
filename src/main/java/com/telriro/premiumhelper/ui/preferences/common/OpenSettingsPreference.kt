package com.telriro.premiumhelper.ui.preferences.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import app.callbacks.PreferenceActionHandler

/**
 * A settings entry that opens the helper's settings screen with the support emails
 * ([supportEmail], [vipSupportEmail]) and theme ([theme]).
 */
class OpenSettingsPreference(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
    var supportEmail: String? = null
    var vipSupportEmail: String? = null
    var theme: Int? = null

    init {
        // Set in init so the listener is in place before the entry is shown; the handler gets this
        // preference and its context.
        onPreferenceClickListener = PreferenceActionHandler(this, context)
    }
}
