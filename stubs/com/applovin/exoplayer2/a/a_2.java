// Stand-in for ExoPlayer's AnalyticsCollector event lambdas (minified inside the AppLovin SDK): each
// hands its event to the listener.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.l.m_2;

public final class a_2 {
    public static void A(b_2.a_2 eventTime, b_2 listener) {
        listener.onEvent("A", eventTime, null);
    }

    public static void B(b_2.a_2 eventTime, ac parameters, b_2 listener) {
        listener.onEvent("B", eventTime, parameters);
    }

    public static void I(b_2.a_2 eventTime, b_2 listener) {
        listener.onEvent("I", eventTime, null);
    }

    public static void d0(b_2.a_2 eventTime, String decoderName, b_2 listener) {
        listener.onEvent("d0", eventTime, decoderName);
    }

    public static void e(b_2.a_2 eventTime, Exception error, b_2 listener) {
        listener.onEvent("e", eventTime, error);
    }

    public static void s(b_2 listener, m_2 flags) {
        listener.onEvent("s", null, flags);
    }
}
