// Stand-in for a minified ExoPlayer video value inside the AppLovin SDK; b(bundle) restores one
// from its bundle.
package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class o_2 implements g_2 {
    public final Bundle values;

    public o_2(Bundle values) {
        this.values = values;
    }

    public static g_2 b(Bundle bundle) {
        return new o_2(new Bundle(bundle));
    }
}
