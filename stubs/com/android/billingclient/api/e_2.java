// Stand-in for the Play Billing library's internal BillingResult (minified): response code and
// debug message.
package com.android.billingclient.api;

public final class e_2 {
    public final int a;
    public final String b;

    public e_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
