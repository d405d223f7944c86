// Stand-in for a minified Material Components internal (com.google.android.material.bottomappbar.c_2,
// an animator listener); only the use made by app.menu.SlidingPanel: kind 2 hides the view when the
// animation ends.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class c_2 extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;

    public c_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2) {
            view.setVisibility(View.GONE);
        }
    }
}
