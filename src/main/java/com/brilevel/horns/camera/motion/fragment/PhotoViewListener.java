package com.brilevel.horns.camera.motion.fragment;

import android.net.Uri;

import app.ui.PhotoViewFragment;

/**
 * Implemented by the activity that hosts PhotoViewFragment.
 */
public interface PhotoViewListener {

    /**
     * Asks the host to store (edit) the shown photo. The host answers through
     * PhotoViewFragment.setImageUri once the image exists; false means the request was not taken.
     */
    boolean onEditRequested(Uri sourceUri, Uri imageUri, int rotation);

    /**
     * CameraActivity removes the fragment only while it is added and not already being removed.
     */
    void onCloseRequested(PhotoViewFragment fragment);
}
