// Stand-in for the AppLovin MAX banner view: holds its listeners and finishes a load on the main
// looper, loaded unless a failure was asked for.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {
    /** Error the next loads end with; null means they load. */
    public static MaxError nextLoadError;

    public final String adUnitId;
    public final MaxAdFormat adFormat;
    public final Map<String, String> extraParameters = new HashMap<>();
    private MaxAdRevenueListener revenueListener;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxError error = nextLoadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (error == null) {
                // Revenue is always 0, and unlike MAX the revenue listener is never called.
                listener.onAdLoaded(new MaxAd(adUnitId, adFormat, 0));
            } else {
                listener.onAdLoadFailed(adUnitId, error);
            }
        });
    }
}
