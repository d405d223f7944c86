/*
 * Calls the settings entry points from a started settings activity and checks what each one
 * visibly does: shows a dialog, starts an activity or adds a fragment. Property initializers run
 * in order, so the helper is initialized before the activity is built. idle drains the main looper
 * so posted work runs before the checks.
 */
package com.telriro.premiumhelper.ui.settings

import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.callbacks.PreferenceClickHandler
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsApiTest {
    private val helper = PremiumHelper.initialize(RuntimeEnvironment.getApplication(), Configuration())
    private val activity = Robolectric.buildActivity(PHSettingsActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun cmpDialogReopensFromAnAppCompatActivity() {
        SettingsApi.openCMPDialog(activity)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
    }

    @Test
    fun secretSettingsOpenOnlyWhenTestyAccessGrants() {
        SettingsApi.openSecretSettingActivity(activity)
        idle()
        // With the app not debuggable, no activity is started.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Marking the app debuggable grants access, so the second call starts the secret settings
        // activity.
        activity.applicationInfo.flags = activity.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        SettingsApi.openSecretSettingActivity(activity)
        idle()
        assertEquals(PhSecretSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun preferenceClickFromAnAppCompatActivityShowsTheRateDialog() {
        // The click is reported as handled, and it queues a fragment tagged RATE_DIALOG.
        assertTrue(PreferenceClickHandler(activity).onPreferenceClick(OpenSettingsPreference(activity)))
        // Runs the queued fragment transactions, since the lookup below would not find the
        // fragment until they run.
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("RATE_DIALOG"))
    }
}
