// Stand-in for Compose's internal AndroidComposeView: the hover-exit flag (n0), the stored event
// (h0) and sendMotionEvent (O), which records the events it is given.
package androidx.compose.ui.platform;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AndroidComposeView extends View {
    public boolean n0;
    public MotionEvent h0;
    public final List<MotionEvent> sentEvents = new ArrayList<>();

    public AndroidComposeView(Context context) {
        super(context);
    }

    /**
     * Records and returns 0; Compose dispatches it.
     */
    public int O(MotionEvent event) {
        sentEvents.add(event);
        return 0;
    }
}
