package com.brilevel.horns.camera.motion.fragment;

import android.graphics.Bitmap;
import android.net.Uri;

import representation.FilterRepresentation;

/**
 * The edit state of the image open in the filter editor: the image, its preset and the filter
 * being edited.
 */
public class EditSession {
    private static EditSession instance;

    public Uri uri;
    public Bitmap image;
    public FilterPreset preset = new FilterPreset();
    public FilterRepresentation currentRepresentation;

    /**
     * synchronized, so concurrent first calls create only one session. The same session serves
     * every editor launch in the process.
     */
    public static synchronized EditSession getInstance() {
        if (instance == null) {
            instance = new EditSession();
        }
        return instance;
    }

    public FilterPreset getPreset() {
        return preset;
    }
}
