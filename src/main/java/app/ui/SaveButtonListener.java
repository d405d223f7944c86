package app.ui;

import android.view.View;

import saving.SaveHandler;

public final class SaveButtonListener implements View.OnClickListener {
    public final int kind;
    public final PhotoViewFragment fragment;

    public SaveButtonListener(PhotoViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A stored image is handed on at once. Otherwise the save waits for setImageUri, and an
        // unsaved photo first asks the host to store it.
        if (fragment.imageUri != null) {
            SaveHandler.onSaved(fragment.hostActivity, fragment.imageUri);
            return;
        }
        // Set even when no edit is requested, so the later setImageUri still completes the save.
        fragment.saveRequested = true;
        if (fragment.emptyState && fragment.listener != null) {
            fragment.setLoading(true);
            if (fragment.listener.onEditRequested(fragment.sourceUri, fragment.imageUri, fragment.rotation)) {
                // The mode buttons are updated only when the host accepts the edit; loading is
                // shown either way.
                fragment.updateModeButtons(false);
            }
        }
    }
}
