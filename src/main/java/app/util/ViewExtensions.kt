/*
 * Provides small Context and ViewGroup extensions, plus a routine that sends a coroutine exception
 * to the context's handler and falls back to D_2.a when there is none or it throws.
 */
package app.util

import android.content.Context
import android.view.ViewGroup

import androidx.core.view.children

import display.ScreenDensity

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.D_2

fun Context.screenDensity() = ScreenDensity(resources.displayMetrics.density, resources.configuration.fontScale)

/**
 * The message has the same form as a list index error for index 0.
 */
val ViewGroup.firstChild get() = getChildAt(0) ?: throw IndexOutOfBoundsException("Index: 0, Size: $childCount")

val ViewGroup.childSequence get() = children

fun handleCoroutineException(e: Throwable, context: CoroutineContext) {
    try {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, e)
            return
        }
    } catch (t: Throwable) {
        // A handler that rethrows the same exception passes it through unchanged, since a
        // throwable cannot suppress itself.
        val e2 = if (e === t) e else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(e) }
        D_2.a(e2, context)
        return
    }
    D_2.a(e, context)
}
