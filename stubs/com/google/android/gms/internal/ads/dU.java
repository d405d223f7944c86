// Stand-in for ExoPlayer's AudioFocusManager inside the Google Mobile Ads SDK (minified): the focus
// state (c), the command given to the player (b) and abandoning focus (a).
package com.google.android.gms.internal.ads;

public class dU {
    public int focusState;
    public int playerCommand;
    public boolean abandoned;

    public void a() {
        abandoned = true;
    }

    public void b(int command) {
        playerCommand = command;
    }

    public void c(int state) {
        focusState = state;
    }
}
