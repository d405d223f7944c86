package com.telriro.ads.config

import android.content.Context
import com.google.android.gms.ads.AdSize
import kotlin.math.roundToInt

/**
 * A banner size in dp; an adaptive anchored banner takes its height from its width.
 */
class PHAdSize(val sizeType: SizeType, val width: Int = 0) {

    enum class SizeType { BANNER, MEDIUM_RECTANGLE, MEDIUM_RECTANGLE_REC, ADAPTIVE_ANCHORED }

    /**
     * For example, width 320 gives 48, which is raised to 50, and width 728 gives 109, which is
     * cut to 90. A width of 0 or less gives 0.
     */
    val height: Int
        get() = when (sizeType) {
            SizeType.BANNER -> 50
            SizeType.MEDIUM_RECTANGLE, SizeType.MEDIUM_RECTANGLE_REC -> 250
            // 15% of the width, kept between the 50 and 90 dp an anchored banner may take.
            SizeType.ADAPTIVE_ANCHORED -> if (width <= 0) 0 else (width * 0.15f).roundToInt().coerceIn(50, 90)
        }

    /** The AdMob size, or null when an adaptive banner has no width yet. */
    fun asAdSize(context: Context): AdSize? = when (sizeType) {
        SizeType.BANNER -> AdSize.BANNER
        SizeType.MEDIUM_RECTANGLE, SizeType.MEDIUM_RECTANGLE_REC -> AdSize.MEDIUM_RECTANGLE
        // Without a width there is no size, so callers get null instead of a zero-wide banner.
        SizeType.ADAPTIVE_ANCHORED -> if (width <= 0) null else AdSize(width, height)
    }

    override fun toString() = "PHAdSize(sizeType=$sizeType, width=$width, height=$height)"
}
