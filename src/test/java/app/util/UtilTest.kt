/*
 * Checks helpers in app.util: ValueValidator's rule per number, its installer-name reading and its
 * static string builders. It also checks how handleCoroutineException chooses between a context's
 * CoroutineExceptionHandler and the thread's uncaught handler, and the firstChild and
 * childSequence view extensions.
 */
package app.util

import android.widget.FrameLayout
import android.widget.TextView
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class UtilTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun valueValidatorAppliesTheRuleOfItsValue() {
        // Each number picks a rule: 9 rejects an empty string and 14 accepts 1.0 but not 1.5. 3
        // accepts 0 but not -1 and casts its input, so a String fails with ClassCastException.
        assertFalse(ValueValidator(9).c(""))
        assertTrue(ValueValidator(9).c("a"))
        assertTrue(ValueValidator(14).c(1.0))
        assertFalse(ValueValidator(14).c(1.5))
        assertFalse(ValueValidator(22).c(""))
        assertTrue(ValueValidator(27).c("x"))
        assertTrue(ValueValidator(3).c(0L))
        assertFalse(ValueValidator(3).c(-1L))
        assertThrows(ClassCastException::class.java) { ValueValidator(3).c("5") }
        assertFalse(ValueValidator(0).isValid(emptyList()))
        assertTrue(ValueValidator(0).isValid(listOf(1)))

        // With no installer recorded the result is empty; otherwise spaces and slashes become
        // underscores, as "my store/app" shows.
        assertEquals("", ValueValidator(0).extractVersion(context))
        context.packageManager.setInstallerPackageName(context.packageName, "my store/app")
        assertEquals("my_store_app", ValueValidator(0).extractVersion(context))
    }

    @Test
    fun textHelpersBuildTheirStrings() {
        // 5 seconds converts to a default of 5000 ms.
        assertEquals(5000L, ValueValidator.millisSetting(5, "timeout", TimeUnit.SECONDS).defaultValue)
        assertEquals("w3x4px", ValueValidator.joinWithNumbers("w", 3, "x", 4, "px"))
        assertEquals("abc", ValueValidator.join("a", "b", "c"))
        assertEquals("flag=true!", ValueValidator.appendFlagAndChar(StringBuilder("flag="), true, '!'))
    }

    @Test
    fun handleCoroutineExceptionPicksHandlerOrFallback() {
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        val fallback = mutableListOf<Throwable>()
        // The thread's own handler is swapped for one that collects into fallback, and the finally
        // block puts the old one back.
        thread.setUncaughtExceptionHandler { _, e -> fallback += e }
        try {
            val error = IllegalStateException("boom")
            var handled: Throwable? = null
            handleCoroutineException(error, CoroutineExceptionHandler { _, e -> handled = e })
            assertSame(error, handled)
            assertTrue(fallback.isEmpty())

            val failure = IllegalArgumentException("handler failed")
            handleCoroutineException(error, CoroutineExceptionHandler { _, _ -> throw failure })
            // When the handler itself throws, the thread handler receives a new throwable whose
            // cause is that failure and which carries the original error as suppressed.
            assertSame(failure, fallback[0].cause)
            assertSame(error, fallback[0].suppressed.single())

            handleCoroutineException(error, CoroutineExceptionHandler { _, e -> throw e })
            handleCoroutineException(error, EmptyCoroutineContext)
            // A handler that rethrows the same error, and a context with no handler at all, both
            // pass the original error to the thread handler unwrapped.
            assertEquals(listOf(error, error), fallback.drop(1))
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun viewHelpers() {
        val group = FrameLayout(context)
        // firstChild on an empty group throws rather than returning null.
        assertThrows(IndexOutOfBoundsException::class.java) { group.firstChild }
        val first = TextView(context)
        group.addView(first)
        group.addView(TextView(context))
        assertSame(first, group.firstChild)
        assertEquals(2, group.childSequence.count())
    }
}
