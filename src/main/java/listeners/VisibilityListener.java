package listeners;

import android.view.View;

/**
 * Told when a panel is shown or hidden.
 */
public interface VisibilityListener {
    /**
     * visible is the panel's new state, not the one before.
     */
    void onVisibilityChanged(View panel, boolean visible);
}
