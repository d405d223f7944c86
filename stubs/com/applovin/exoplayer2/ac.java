// Stand-in for ExoPlayer's PlaybackParameters (minified inside the AppLovin SDK).
package com.applovin.exoplayer2;

public final class ac {
}
