package com.telriro.premiumhelper.util

/**
 * Calls [queryOffer] with a null argument.
 */
internal suspend fun Billing.resumeQueryOffer() {
    // The argument passed is always null.
    queryOffer(null)
}
