// Stand-in for ExoPlayer's Extractor (minified inside the AppLovin SDK).
package com.applovin.exoplayer2.e;

public interface h_2 {
}
