package com.telriro.premiumhelper.ui.phadsadapter

import com.telriro.premiumhelper.util.PurchaseUpdate

/**
 * Receives purchase updates for the adapter.
 */
internal class PurchaseUpdateListener(private val adapter: PhAdsAdapter) :
    (PurchaseUpdate) -> Unit {
    /**
     * Updates are currently accepted and ignored; nothing in the adapter changes.
     */
    override fun invoke(update: PurchaseUpdate) {
    }
}
