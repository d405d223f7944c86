/*
 * Serves either as a guarded block that loads a StoreQuery or as a piecewise transfer function
 * over q_2 parameters, depending on which interface the caller uses.
 */
package app.callbacks

import androidx.compose.ui.graphics.colorspace.h_2
import androidx.compose.ui.graphics.colorspace.q_2
import guard.ExecutionGuard
import storage.StoreQuery
import kotlin.math.pow

class TransferFunctionAdapter(
    val function: Any,
) : ExecutionGuard.Block, h_2 {

    override fun execute(): Any? =
        (function as StoreQuery).load()

    override fun d(value: Double): Double {
        val transfer = function as q_2

        // Same shape as the offset-free form, plus f on the power branch and g on the linear
        // branch. For example, a=1, b=2, c=0, e=0, f=1 gives 2·3+1=7 for value 3.
        return if (value >= transfer.e) {
            (transfer.b * value + transfer.c).pow(transfer.a) + transfer.f
        } else {
            transfer.d * value + transfer.g
        }
    }
}
