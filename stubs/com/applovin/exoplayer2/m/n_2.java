// Stand-in for ExoPlayer's VideoRendererEventListener (minified inside the AppLovin SDK); a_2 is its
// event dispatcher, and g hands a codec error to the listener.
package com.applovin.exoplayer2.m;

public interface n_2 {
    void onVideoCodecError(Exception error);

    final class a_2 {
        public final n_2 listener;

        public a_2(n_2 listener) {
            this.listener = listener;
        }

        public static void g(a_2 dispatcher, Exception error) {
            dispatcher.listener.onVideoCodecError(error);
        }
    }
}
