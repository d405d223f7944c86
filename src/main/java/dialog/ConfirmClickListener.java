package dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Hands the confirm click to the dialog's confirm listener and closes the dialog.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final TimeStampEditDialog dialog;

    public ConfirmClickListener(TimeStampEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The listener runs before dismiss, so it can still read the dialog's views.
        // confirmListener must be set, or the click throws NullPointerException.
        dialog.confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
