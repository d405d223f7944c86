package com.telriro.ads

import android.util.Log
import consent.ConsentFormError
import consent.ConsentInfo

/**
 * The ads module's consent-update failure handler: it keeps the error and logs it; ads then start
 * without consent.
 */
class ConsentUpdateFailureListener : ConsentInfo.OnFailureListener {
    @JvmField
    var lastError: ConsentFormError? = null

    override fun onConsentInfoUpdateFailure(error: ConsentFormError) {
        lastError = error
        Log.w("Consent", "Consent info update failed: " + error.code + " " + error.message)
    }
}
