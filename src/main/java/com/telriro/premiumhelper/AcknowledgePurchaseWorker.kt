/*
 * start launches the acknowledgement in a fresh scope on the IO dispatcher and returns its Job so
 * the caller can cancel or join it. Any exception is logged rather than thrown, including the one
 * getInstance throws before PremiumHelper is initialized.
 */
package com.telriro.premiumhelper

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Background job that acknowledges new purchases to the store.
 */
class AcknowledgePurchaseWorker {
    companion object {
        fun start(context: Context): Job = CoroutineScope(Dispatchers.IO).launch {
            try {
                PremiumHelper.getInstance().billing.acknowledgePurchases()
            } catch (e: Exception) {
                Log.e("AcknowledgePurchase", "Acknowledgement failed", e)
            }
        }
    }
}
