// Stand-in for appcompat's package-private TooltipCompatHandler (minified): hide() removes the
// tooltip popup from its anchor.
package androidx.appcompat.widget;

import android.view.View;

public final class o0_2 {
    public final View anchor;
    public View popup;

    public o0_2(View anchor) {
        this.anchor = anchor;
    }

    public void a() {
        if (popup != null) {
            popup.setVisibility(View.GONE);
            popup = null;
        }
    }
}
