package nativead

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Says which layout a native ad is shown in.
 */
class NativeAdBinder(private val layoutId: Int) {
    fun bind(ad: NativeAd, container: FrameLayout) {
        LayoutInflater.from(container.context).inflate(layoutId, container, true)
    }
}
