/*
 * Packs the settings arguments into a Bundle of extras under the keys PHSettingsActivity reads.
 * The unnamed options travel only as strings.
 */
package com.telriro.premiumhelper.ui.settings

import android.os.Bundle

/** Arguments of the settings screen, in constructor order; [toBundle] packs them as extras. */
class SettingsArguments(
    val supportEmail: String?,
    val vipSupportEmail: String?,
    a2: Any?, a3: Any?, a4: Any?, a5: Any?, a6: Any?, a7: Any?, a8: Any?,
    a9: Any?, a10: Any?, a11: Any?, a12: Any?, a13: Any?, a14: Any?, a15: Any?,
    a16: Any?, a17: Any?, a18: Any?, a19: Any?, a20: Any?, a21: Any?, a22: Any?,
    a23: Any?, a24: Any?, a25: Any?, a26: Any?, a27: Any?, a28: Any?, a29: Any?,
    val fromSettings: Boolean,
    val theme: Int?,
) {
    /**
     * Keeps the argument order, so a list index plus 2 gives the argument's number.
     */
    private val options = listOf(
        a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15,
        a16, a17, a18, a19, a20, a21, a22, a23, a24, a25, a26, a27, a28, a29,
    )

    fun toBundle(): Bundle = Bundle().apply {
        putString("support_email", supportEmail)
        putString("vip_support_email", vipSupportEmail)
        // Null options are left out, and the rest are stored by toString, so a5 = 3 sits at index
        // 3 and becomes option_5 = "3".
        options.forEachIndexed { index, value -> if (value != null) putString("option_${index + 2}", value.toString()) }
        putBoolean("from_settings", fromSettings)
        // Absent when null, which the settings screen reads as 0, keeping its default theme.
        theme?.let { putInt("theme", it) }
    }
}
