package nativead

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Says which layout a native ad is shown in, and which of its text views holds the ad's headline.
 */
class NativeAdBinder(private val layoutId: Int, private val headlineViewId: Int) {
    fun bind(ad: NativeAd, container: FrameLayout) {
        // Passing true attaches the inflated layout to the container, so the headline lookup below
        // finds the new views.
        LayoutInflater.from(container.context).inflate(layoutId, container, true)
        // A layout without that TextView leaves the headline unset instead of throwing.
        container.findViewById<TextView>(headlineViewId)?.text = ad.headline
    }
}
