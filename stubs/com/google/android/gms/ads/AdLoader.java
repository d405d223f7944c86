// Stand-in for the Google Mobile Ads native ad loader: finishes a load on the main looper with a new
// NativeAd carrying the headline a test set, unless a failure was asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    /** Error the next loads end with; null means they load. */
    public static LoadAdError nextLoadError;
    /** Headline of the next loaded ads. */
    public static String nextHeadline;

    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener adListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener onLoaded, AdListener adListener) {
        this.onLoaded = onLoaded;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final LoadAdError error = nextLoadError;
        final String headline = nextHeadline;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                onLoaded.onNativeAdLoaded(new NativeAd(headline));
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(onLoaded, adListener);
        }
    }
}
