// Stand-in for the consent SDK's internal exception (minified): carries a consent form error.
package com.google.android.gms.internal.consent_sdk;

import consent.ConsentFormError;

public class zzj extends Exception {
    private final ConsentFormError error;

    public zzj(ConsentFormError error) {
        super(error.message);
        this.error = error;
    }

    public ConsentFormError zza() {
        return error;
    }
}
