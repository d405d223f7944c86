// Stand-in for a minified DRM session type of the Yandex ads SDK; a_2 is its event dispatcher,
// which keeps the sessions it was handed.
package com.yandex.mobile.ads.exo.drm;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public static final class a_2 {
        public final List<f_2> sessions = new ArrayList<>();

        public static void b(a_2 dispatcher, f_2 session) {
            dispatcher.sessions.add(session);
        }
    }
}
