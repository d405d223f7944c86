package app.ui;

import android.view.View;

import saving.SaveHandler;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final PhotoViewFragment fragment;

    public ConfirmClickListener(PhotoViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Confirming a stored photo hands it on and closes the viewer.
        SaveHandler.onSaved(fragment.hostActivity, fragment.imageUri);
        // Dismissed only after the hand-off, which reads the fragment's activity and uri.
        fragment.dismiss();
    }
}
