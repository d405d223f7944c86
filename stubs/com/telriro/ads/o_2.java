// Stand-in for the ads module's consent-update failure handler (minified): it keeps the error and
// logs it; ads then start without consent.
package com.telriro.ads;

import android.util.Log;

import consent.ConsentFormError;
import consent.ConsentInfo;

public class o_2 implements ConsentInfo.OnFailureListener {
    public ConsentFormError lastError;

    @Override
    public void a(ConsentFormError error) {
        lastError = error;
        Log.w("Consent", "Consent info update failed: " + error.code + " " + error.message);
    }
}
