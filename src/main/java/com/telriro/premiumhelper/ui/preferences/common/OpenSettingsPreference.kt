package com.telriro.premiumhelper.ui.preferences.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import app.callbacks.PreferenceActionHandler

/**
 * A settings entry that opens the helper's settings screen with the support emails ([O], [P]) and
 * theme ([Q]).
 */
class OpenSettingsPreference(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
    var O: String? = null
    var P: String? = null
    var Q: Int? = null

    init {
        onPreferenceClickListener = PreferenceActionHandler(this, context)
    }
}
