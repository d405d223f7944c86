package com.brilevel.horns.camera.builder.log;

import app.ui.ResourceItem;

import com.brilevel.horns.camera.R;

/**
 * The watermark logos offered in the photo viewer; pref_photo_logo_index indexes this array.
 */
public final class LogoCatalog {
    /**
     * Ids equal their array positions, so the stored index and the id agree.
     */
    public static final ResourceItem[] entries = {
            new ResourceItem(0, R.drawable.photo_logo, -1),
            new ResourceItem(1, R.drawable.photo_logo_2, -1),
            new ResourceItem(2, R.drawable.photo_logo_3, -1),
    };
}
