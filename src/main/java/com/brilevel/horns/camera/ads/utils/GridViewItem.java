package com.brilevel.horns.camera.ads.utils;

import android.content.Context;

/**
 * One cell of the thumbnail grid: an album or bucket with its title, counts and cover image.
 */
public class GridViewItem {
    /** Context for the thumbnail query. */
    public Context context;
    /** Item count, shown with the adapter's count format. */
    public int count;
    /** Title; null or empty shows the badge instead. */
    public String title;
    /** MediaStore image id of the thumbnail. */
    public long imageId;
    /** Badge count. */
    public int badgeCount;
}
