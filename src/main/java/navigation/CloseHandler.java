package navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class CloseHandler {

    /**
     * Closes the viewer when the host put it on the back stack; a host that added it without one
     * removes it in PhotoViewListener.onCloseRequested.
     */
    public static void onClose(FragmentActivity activity) {
        // A null or finishing activity is skipped, so its fragment manager is never touched.
        if (activity != null && !activity.isFinishing()) {
            FragmentManager manager = activity.getSupportFragmentManager();
            // Popping an empty back stack is skipped; such hosts remove the viewer themselves.
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            }
        }
    }
}
