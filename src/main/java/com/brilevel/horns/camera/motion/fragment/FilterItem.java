package com.brilevel.horns.camera.motion.fragment;

/**
 * A media item of a FilterTierTree: its entry, its location in degrees and its size in bytes.
 */
public class FilterItem {
    public MediaEntry entry;
    public double latitude;
    public double longitude;
    public long totalSize;

    public FilterItem(MediaEntry entry, double latitude, double longitude, long totalSize) {
        this.entry = entry;
        this.latitude = latitude;
        this.longitude = longitude;
        this.totalSize = totalSize;
    }

    /**
     * Writes the latitude to out[0] and the longitude to out[1].
     */
    public void getLatLon(double[] out) {
        out[0] = latitude;
        out[1] = longitude;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
