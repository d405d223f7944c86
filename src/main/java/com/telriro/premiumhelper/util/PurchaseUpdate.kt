package com.telriro.premiumhelper.util

import com.android.billingclient.api.BillingResult

/**
 * One purchase update: the store's result and the purchases it kept, or null when there were none.
 */
data class PurchaseUpdate(val result: BillingResult, val purchases: List<ActivePurchase>?)
