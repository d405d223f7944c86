package com.telriro.premiumhelper.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches the offer cache update in [scope].
 */
internal fun Billing.updateOfferCacheAsync(scope: CoroutineScope) {
    // The launched job belongs to scope, so cancelling the scope stops the update.
    scope.launch(Dispatchers.IO) {
        loadOfferCache()
    }
}
