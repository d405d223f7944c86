/*
 * Holds its dialog, and a click only dismisses it, so the confirm listener is never called.
 */
package dialog;

import android.view.View;

/**
 * Closes the dialog without saving.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final TimeStampEditDialog dialog;

    public CancelClickListener(TimeStampEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
