/*
 * Builds its screen in code as a vertical list of buttons. An optional contact-support entry comes
 * first, then privacy settings and delete account. Each button opens its own dialog or screen.
 */
package com.telriro.premiumhelper.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.brilevel.horns.camera.R
import com.telriro.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity

/** The helper's settings screen, configured from the extras written by [SettingsArguments.toBundle]. */
class PHSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate to take effect. A missing extra reads as
        // 0, and any value not above 0 leaves the default theme.
        intent.getIntExtra("theme", 0).takeIf { it > 0 }?.let { setTheme(it) }
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        fun entry(text: Int, onClick: () -> Unit) =
            list.addView(Button(this).apply { setText(text); setOnClickListener { onClick() } })

        // The VIP address, when given, takes the support requests.
        val email = intent.getStringExtra("vip_support_email") ?: intent.getStringExtra("support_email")
        // With no usable address the support entry is left out, and the other two entries still
        // follow.
        if (!email.isNullOrEmpty()) {
            entry(R.string.ph_contact_support) {
                // ACTION_SENDTO with a mailto URI offers only apps that handle email.
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
            }
        }
        entry(R.string.ph_privacy_settings) { SettingsApi.openCMPDialog(this) }
        entry(R.string.ph_delete_account) { startActivity(Intent(this, PhDeleteAccountActivity::class.java)) }
        setContentView(list)
    }
}
