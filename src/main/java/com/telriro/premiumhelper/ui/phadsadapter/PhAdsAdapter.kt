package com.telriro.premiumhelper.ui.phadsadapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adapter that shows ads as cells of a list.
 */
@SuppressLint("CheckResult", "NotifyDataSetChanged")
class PhAdsAdapter {

    /**
     * Types of ads to display in list
     */
    enum class AdType { NATIVE, BANNER }

    /**
     * Puts [view] into [containerView] on the main thread, detaching it from its previous parent first.
     *
     * @param containerView container of this cell
     * @param view ad view to show in the cell
     */
    private suspend fun attachAdView(
        adapter: PhAdsAdapter,
        adPosition: Int,
        containerView: ViewGroup?,
        view: View?
    ): Unit =
        try {
            // View work must run on the main thread, so the whole attach is switched there even
            // when called from a background coroutine.
            withContext(Dispatchers.Main) {
                // A missing container or ad view is a silent no-op rather than an error.
                if (containerView == null || view == null) {
                    return@withContext
                }

                view.let {
                    // A view can have only one parent; adding it while still attached elsewhere
                    // throws, so it is detached first.
                    if (null != it.parent) {
                        (it.parent as ViewGroup).removeView(it)
                    }
                    // Width is forced to the container's width while height is left unconstrained,
                    // letting the ad pick its own height.
                    it.measure(
                        View.MeasureSpec.makeMeasureSpec(containerView.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    it.layout(
                        0,
                        0,
                        it.measuredWidth,
                        it.measuredHeight
                    )
                    // Any failure above, including a non-ViewGroup parent cast, is caught below
                    // and reported instead of crashing.
                    containerView.addView(it)
                }
            }
        } catch (e: Exception) {
            // The exception is swallowed after reporting, so callers never see it.
            CrashReporter.getInstance().recordException(e)
            e.printStackTrace()
        }
}
