/*
 * Plain record tying one media entry to a latitude, longitude and timestamp.
 */
package com.brilevel.horns.camera.motion.fragment;

public final class LocationRecord {
    public MediaEntry item;
    public double latitude;
    public double longitude;
    public long timestamp;
}
