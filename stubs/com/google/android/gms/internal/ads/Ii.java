// Stand-in for the Google Mobile Ads SDK's logger (minified).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class Ii {
    public static void zzg(String message) {
        Log.w("Ads", message);
    }
}
