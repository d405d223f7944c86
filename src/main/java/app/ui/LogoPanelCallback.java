package app.ui;

import android.view.View;

import listeners.VisibilityListener;

public final class LogoPanelCallback implements VisibilityListener {
    public final PhotoViewFragment fragment;

    public LogoPanelCallback(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVisibilityChanged(View panel, boolean visible) {
        // An opening logo panel takes the place of the share panel and of the hint.
        if (visible) {
            // Closing the panel changes nothing. The share controller can be null, and is then
            // skipped.
            if (fragment.snsController != null) {
                fragment.snsController.hideIfVisible();
            }
            fragment.hideHintRunnable.run();
        }
    }
}
