// Stand-in for a minified Yandex instream ad loader: b(loader, configuration) starts a load with
// the configuration.
package com.yandex.mobile.ads.impl;

import com.yandex.mobile.ads.instream.InstreamAdRequestConfiguration;

public final class z30 {
    public InstreamAdRequestConfiguration requested;

    public static void b(z30 loader, InstreamAdRequestConfiguration configuration) {
        loader.requested = configuration;
    }
}
