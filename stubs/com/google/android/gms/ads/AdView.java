// Stand-in for the Google Mobile Ads (AdMob) banner view: holds its size, unit id and listeners and
// finishes a load on the main looper, loaded unless a failure was asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** Error the next loads end with; null means they load. */
    public static LoadAdError nextLoadError;
    /** How long the next loads take. */
    public static long loadDelayMillis;

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void loadAd(AdRequest request) {
        final LoadAdError error = nextLoadError;
        // Unlike Mobile Ads, which throws without a size or unit id, loads; paid events never
        // fire.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adListener == null) {
                return;
            }
            if (error == null) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(error);
            }
        }, loadDelayMillis);
    }
}
