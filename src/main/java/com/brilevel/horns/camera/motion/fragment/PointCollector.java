/*
 * Visitor that turns each tier point into a PlaceGroupAdapter.PlacePoint stored at its visit
 * index, copying coordinates out of one shared two-slot buffer, latitude first. Indices outside 0
 * to count-1 are ignored, so slots never visited stay null.
 */
package com.brilevel.horns.camera.motion.fragment;

public final class PointCollector implements FilterTierTree.TierVisitor {
    public final PlaceGroupAdapter.PlacePoint[] places;
    public final int count;
    public final double[] latLon;

    public PointCollector(int count, double[] latLon, PlaceGroupAdapter.PlacePoint[] places) {
        this.count = count;
        this.latLon = latLon;
        this.places = places;
    }

    @Override
    public void onPoint(int index, FilterItem item) {
        if (index >= 0 && index < count) {
            PlaceGroupAdapter.PlacePoint p = new PlaceGroupAdapter.PlacePoint();
            p.item = item.entry;
            item.getLatLon(latLon);
            p.latitude = latLon[0];
            p.longitude = latLon[1];
            places[index] = p;
        }
    }
}
