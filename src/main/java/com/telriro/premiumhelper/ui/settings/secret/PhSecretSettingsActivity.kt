/*
 * Shows a fixed list of configuration keys with their current values in one text view. The values
 * are read once, when the screen is created.
 */
package com.telriro.premiumhelper.ui.settings.secret

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration

/**
 * Testing screen: shows the configuration values the library runs with.
 */
class PhSecretSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configuration = PremiumHelper.getInstance().configuration
        val params = listOf(
            Configuration.ADS_PROVIDER, Configuration.BANNER_CACHE_ENABLED, Configuration.PRIMARY_SKU,
            Configuration.SECONDARY_SKU, Configuration.TERTIARY_SKU, Configuration.TOTO_URL
        )
        setContentView(TextView(this).apply {
            // One line per key in the list's order, as key = value. Values are not refreshed while
            // the screen stays open.
            text = params.joinToString("\n") { "$it = ${configuration.getValue(it)}" }
        })
    }
}
