/*
 * A click on the attached view runs the photo viewer fragment's hideHintRunnable at once; the
 * clicked view is ignored.
 */
package app.ui;

import android.view.View;

public final class HintClickListener implements View.OnClickListener {
    public final int kind;
    public final PhotoViewFragment fragment;

    public HintClickListener(PhotoViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.hideHintRunnable.run();
    }
}
