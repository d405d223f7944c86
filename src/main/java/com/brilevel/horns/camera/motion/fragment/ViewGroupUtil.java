package com.brilevel.horns.camera.motion.fragment;

import android.view.ViewGroup;

public final class ViewGroupUtil {

    /**
     * Removes every child; a null group is left alone.
     */
    public static void clear(ViewGroup group) {
        // A null group is allowed, so callers need not check before clearing.
        if (group != null) {
            group.removeAllViews();
        }
    }
}
