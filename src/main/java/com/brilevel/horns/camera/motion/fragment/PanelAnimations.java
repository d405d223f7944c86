package com.brilevel.horns.camera.motion.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class PanelAnimations {

    /**
     * Shows the panel and slides it up from one panel height below its place.
     */
    public static void slideIn(View panel) {
        panel.setVisibility(View.VISIBLE);
        // getHeight is 0 before the first layout, so then the panel appears with no slide.
        panel.setTranslationY(panel.getHeight());
        // The animator keeps its last listener. Clearing it stops a hide listener left by slideOut
        // from hiding the panel when this slide ends.
        panel.animate().translationY(0).setListener(null);
    }

    /**
     * Slides the panel down by its height and hides it at the end.
     */
    public static void slideOut(final View panel) {
        panel.animate().translationY(panel.getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                panel.setVisibility(View.GONE);
            }
        });
    }
}
