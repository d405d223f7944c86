/*
 * Lifecycle observer whose only work happens in onStart, where it asks the shared PremiumHelper
 * preferences whether there is an active purchase; every other lifecycle callback is empty.
 */
package com.telriro.premiumhelper.ui.settings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telriro.premiumhelper.PremiumHelper

class HideIfNonPremiumObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {
        PremiumHelper.instance.preferences.hasActivePurchase()
    }
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
