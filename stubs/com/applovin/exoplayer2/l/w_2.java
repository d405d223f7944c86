// Stand-in for a minified ExoPlayer utility inside the AppLovin SDK: a handler that takes posted
// messages (b_2) and keeps them in order.
package com.applovin.exoplayer2.l;

import java.util.ArrayList;
import java.util.List;

public final class w_2 {
    public static final class b_2 {
        public final int what;

        public b_2(int what) {
            this.what = what;
        }
    }

    public final List<b_2> handled = new ArrayList<>();

    public static void a(w_2 target, b_2 message) {
        target.handled.add(message);
    }
}
