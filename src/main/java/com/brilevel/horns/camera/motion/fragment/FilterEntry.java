package com.brilevel.horns.camera.motion.fragment;

/**
 * Names one entry of a grouped list by its path.
 */
public class FilterEntry {
    public final String path;

    public FilterEntry(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // The path is the string form, so lists and logs show the path.
        return path;
    }
}
