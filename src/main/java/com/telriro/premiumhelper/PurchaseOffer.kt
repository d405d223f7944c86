package com.telriro.premiumhelper

import com.android.billingclient.api.SkuDetails

/**
 * An offer the store sells, with its details.
 */
data class PurchaseOffer(val sku: String, val type: String, val skuDetails: SkuDetails)
