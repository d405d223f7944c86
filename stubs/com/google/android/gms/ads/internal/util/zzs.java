// Stand-in for the Google Mobile Ads SDK's device utilities (minified): zzn gives the device name.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.os.Build;

public final class zzs {
    public static String zzn(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
