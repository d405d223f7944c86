/*
 * Spot checks of small helpers: log tag prefixes, bit reading, easing input checks, native library
 * loading, drawable scaling, haptic feedback and number-aware string sorting.
 */
package misc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.HapticFeedbackConstants
import android.view.View
import app.drawable.scale.ScaledDrawable
import app.nativeloader.NativeLibLoader
import logging.TagLogger
import m5.BitReader
import motion.easing.EasingParser
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sticker.NumericStringComparator
import view.haptics.HapticFeedbackAction

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {

    @Test
    fun tagLoggerPrefixesArgsAndRejectsLongTags() {
        // Arguments are joined with commas inside brackets, followed by a space; with no arguments
        // the prefix is empty, and a 24-character tag is rejected.
        assertEquals("[a,b] ", TagLogger("Tag", "a", "b").prefix)
        assertEquals("", TagLogger("Tag").prefix)
        assertThrows(IllegalArgumentException::class.java) { TagLogger("x".repeat(24)) }
    }

    @Test
    fun bitReaderReadsMostSignificantBitFirstAcrossBytes() {
        val reader = BitReader()
        reader.buffer = ByteBuffer.wrap(byteArrayOf(0xB4.toByte(), 0xFF.toByte()))
        reader.bitPos = 2
        // 0xB4 is 10110100; starting at bit 2, bits 2 to 4 read 110, which is 6, and the first
        // byte has already been taken from the buffer.
        assertEquals(6, reader.readBits(3))
        assertEquals(1, reader.buffer.position())
        // bits 5-7 of 0xB4 (100) then bits 0-1 of 0xFF (11)
        assertEquals(19, reader.readBits(5))
        // bitPos counts bits from the start of the buffer: 2 + 3 + 5 = 10.
        assertEquals(10, reader.bitPos)
    }

    @Test
    fun easingParserChecksControlPointsAndFunctionCalls() {
        // Index 1 picks "1" from the array; "1.5" is rejected.
        assertEquals(1f, EasingParser.parseControlPoint(arrayOf("0", "1"), 1))
        assertThrows(IllegalArgumentException::class.java) { EasingParser.parseControlPoint(arrayOf("1.5"), 0) }
        assertTrue(EasingParser.isFunctionCall("cubic-bezier(0,0,1,1)", "cubic-bezier"))
        // Without the closing parenthesis the text is not a call.
        assertFalse(EasingParser.isFunctionCall("cubic-bezier(0,0", "cubic-bezier"))
    }

    @Test
    fun nativeLibLoaderRecordsEachRequestedNameOnce() {
        // Clears the singleton so this test starts with a fresh loader.
        NativeLibLoader.instance = null
        NativeLibLoader.loadLibraries(arrayOf("missing_a", "missing_b"))
        NativeLibLoader.loadLibraries(arrayOf("missing_c"))
        // Names that fail to load are still recorded and cause no throw; the second call adds
        // nothing, so missing_c is absent.
        assertEquals(listOf("missing_a", "missing_b"), NativeLibLoader.loadedLibraries)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scaledDrawableScalesSizeAndDrawing() {
        var scaleSeen = 0f
        val child = object : Drawable() {
            override fun getIntrinsicWidth() = 20
            override fun getIntrinsicHeight() = 25
            override fun draw(canvas: Canvas) {
                scaleSeen = FloatArray(9).also { canvas.matrix.getValues(it) }[0]
            }
            override fun setAlpha(alpha: Int) {}
            override fun setColorFilter(colorFilter: ColorFilter?) {}
            @Deprecated("platform") override fun getOpacity() = PixelFormat.OPAQUE
        }
        val scaled = ScaledDrawable(child, 1.5f)
        assertEquals(30, scaled.intrinsicWidth)
        // 25 × 1.5 = 37.5 is reported as 38; 20 × 1.5 = 30 exactly.
        assertEquals(38, scaled.intrinsicHeight)

        // Native graphics mode gives this canvas a real matrix; element 0 of its values is the x
        // scale the child records.
        val canvas = Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
        scaled.draw(canvas)
        assertEquals(1.5f, scaleSeen)
        // A save count back at 1 shows the scaled draw restored every save it made.
        assertEquals(1, canvas.saveCount)
    }

    @Test
    fun hapticActionPerformsTheTextHandleTick() {
        val view = View(RuntimeEnvironment.getApplication())
        HapticFeedbackAction(view).performHaptic()
        // The shadow view records the last feedback constant performed.
        assertEquals(HapticFeedbackConstants.TEXT_HANDLE_MOVE, shadowOf(view).lastHapticFeedbackPerformed())
    }

    @Test
    fun numericStringComparatorOrdersByNumber() {
        // A plain string sort would put s10 before s2; the comparator orders by the number
        // instead.
        assertEquals(listOf("s2", "s9", "s10"), listOf("s10", "s9", "s2").sortedWith(NumericStringComparator()))
    }
}
