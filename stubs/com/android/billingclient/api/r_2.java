// Stand-in for the Play Billing library's internal table of fixed results (minified); m is the
// result of a call that timed out.
package com.android.billingclient.api;

public final class r_2 {
    public static final e_2 m = new e_2(-3, "Timeout communicating with service.");
}
