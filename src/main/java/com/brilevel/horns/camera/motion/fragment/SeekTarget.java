package com.brilevel.horns.camera.motion.fragment;

/**
 * The item a frame source should start from, named by its path.
 */
public class SeekTarget {
    /**
     * The path as given; nothing here checks or normalizes it.
     */
    public final String path;

    public SeekTarget(String path) {
        this.path = path;
    }
}
