// Stand-in for ExoPlayer's AnalyticsListener (minified inside the AppLovin SDK): one callback that
// receives each event by name with its event time and data.
package com.applovin.exoplayer2.a;

public interface b_2 {
    void onEvent(String event, a_2 eventTime, Object data);

    /** Stand-in for AnalyticsListener.EventTime. */
    class a_2 {
    }
}
