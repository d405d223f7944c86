// Stand-in for the Play Billing library's internal client (minified): only its logger (f).
package com.android.billingclient.api;

import logging.BillingLogger;

public class b_2 {
    public final BillingLogger f;

    public b_2(BillingLogger logger) {
        this.f = logger;
    }
}
