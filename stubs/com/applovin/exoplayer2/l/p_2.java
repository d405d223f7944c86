// Stand-in for ExoPlayer's ListenerSet (minified inside the AppLovin SDK): only the event callback
// types the app implements.
package com.applovin.exoplayer2.l;

public final class p_2 {
    /** An event sent to one listener. */
    public interface a_2 {
        void invoke(Object listener);
    }

    /** Called after an iteration over the listeners has finished, with the flags of the events. */
    public interface b_2<T> {
        void invoke(T listener, m_2 flags);
    }
}
