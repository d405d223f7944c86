/*
 * Holds its dialog, and each click flips displayCheck, which must be set before the first click.
 */
package dialog;

import android.view.View;

/**
 * Toggles the dialog's display check box.
 */
public final class CheckClickListener implements View.OnClickListener {
    public final TimeStampEditDialog dialog;

    public CheckClickListener(TimeStampEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.displayCheck.toggle();
    }
}
