// Stand-in for the audio focus listener of the Google Mobile Ads SDK's player (minified); b is its
// focus manager.
package com.google.android.gms.internal.ads;

public class bU {
    public final dU b;

    public bU(dU manager) {
        this.b = manager;
    }
}
