/*
 * Wraps a child Drawable and draws it scaled by one factor on both axes, since scaleY is fixed to
 * scaleX. Size, alpha, color filter, opacity and Animatable calls are passed through to the child.
 */
package app.drawable.scale

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import kotlin.math.roundToInt

class ScaledDrawable(val child: Drawable, val scaleX: Float) : Drawable(), Animatable {
    val scaleY: Float = scaleX

    override fun getIntrinsicHeight(): Int {
        // -1 means no intrinsic size, so it is passed on unscaled; otherwise, for example, a 24 px
        // child at scale 1.5 reports 36.
        return if (child.intrinsicHeight == -1) -1 else (child.intrinsicHeight * scaleY).roundToInt()
    }

    override fun getIntrinsicWidth(): Int {
        return if (child.intrinsicWidth == -1) -1 else (child.intrinsicWidth * scaleX).roundToInt()
    }

    override fun draw(canvas: Canvas) {
        // The scale is undone by restoring to the saved count in finally, so it cannot leak onto
        // later drawing even if the child throws.
        val count = canvas.save()
        try {
            canvas.scale(scaleX, scaleY)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun setAlpha(alpha: Int) {
        child.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        child.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return child.opacity
    }

    override fun isRunning(): Boolean {
        // A child that is not Animatable counts as never running, and start and stop then do
        // nothing.
        return child is Animatable && child.isRunning
    }

    override fun start() {
        if (child is Animatable) {
            child.start()
        }
    }

    override fun stop() {
        if (child is Animatable) {
            child.stop()
        }
    }
}
