package com.brilevel.horns.camera.motion.fragment;

/**
 * The identity of a media item, by its path.
 */
public class MediaEntry extends FilterEntry {
    /**
     * Adds nothing to FilterEntry: the path stays both the identity and the string form.
     */
    public MediaEntry(String path) {
        super(path);
    }
}
