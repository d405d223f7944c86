// Stand-in for ExoPlayer's FlagSet (minified inside the AppLovin SDK): a set of int flags.
package com.applovin.exoplayer2.l;

import java.util.HashSet;
import java.util.Set;

public final class m_2 {
    public final Set<Integer> flags = new HashSet<>();
}
