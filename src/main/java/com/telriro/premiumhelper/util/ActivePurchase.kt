package com.telriro.premiumhelper.util

import com.android.billingclient.api.Purchase

/**
 * An owned purchase and its sku type.
 */
data class ActivePurchase(val purchase: Purchase, val skuType: String?)
