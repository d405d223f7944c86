// Stand-in for ExoPlayer's PlaybackParameters (minified inside the AppLovin SDK).
package com.applovin.exoplayer2;

public final class ac {
    public final float speed;

    public ac(float speed) {
        this.speed = speed;
    }
}
