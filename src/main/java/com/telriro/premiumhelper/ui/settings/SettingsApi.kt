/*
 * Opens settings screens from coroutines launched in the activity's lifecycleScope, so pending
 * work is cancelled when that activity is destroyed.
 */
package com.telriro.premiumhelper.ui.settings

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.testy.TestyAccess
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import kotlinx.coroutines.launch

object SettingsApi {
    /**
     * Does nothing if the context is not an AppCompatActivity, since the as? cast yields null and
     * no coroutine starts.
     */
    fun openCMPDialog(context: Context) {
        (context as? AppCompatActivity)?.lifecycleScope?.launch {
            PremiumHelper.instance.reopenPrivacyDialog(context as AppCompatActivity)
        }
    }

    fun openSecretSettingActivity(activity: AppCompatActivity) {
        activity.lifecycleScope.launch {
            // The secret settings screen opens only when TestyAccess grants access; otherwise
            // nothing happens.
            if (TestyAccess.isGranted(activity)) {
                activity.startActivity(Intent(activity, PhSecretSettingsActivity::class.java))
            }
        }
    }
}
