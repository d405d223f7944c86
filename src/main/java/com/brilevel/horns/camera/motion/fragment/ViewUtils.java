package com.brilevel.horns.camera.motion.fragment;

import android.view.View;

public final class ViewUtils {

    /**
     * Makes the view visible and fades it in.
     */
    public static void show(View view) {
        view.setAlpha(0);
        view.setVisibility(View.VISIBLE);
        // This clears any listener an earlier animation left on this view.
        view.animate().alpha(1).setListener(null);
    }
}
