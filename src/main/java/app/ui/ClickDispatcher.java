/*
 * Routes clicks from several screens through one listener, with kind choosing the owner's type and
 * the action. Kind 0 either starts an edit through the fragment's listener or opens the image
 * externally. Kind 1 opens a sticker editor panel. Any other kind calls the activity's own click
 * handler.
 */
package app.ui;

import android.view.View;

import com.brilevel.horns.camera.motion.fragment.EditorPanel;
import com.brilevel.horns.camera.motion.fragment.Home8Activity;
import launcher.MediaLauncher;
import sticker.StickerFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PhotoViewFragment fragment = (PhotoViewFragment) this.owner;
                // In the empty state, the click asks for an edit and save through the listener.
                // Otherwise the current image is opened.
                if (fragment.emptyState) {
                    fragment.saveRequested = true;
                    boolean handled;
                    // Without a listener, the click only sets saveRequested and loading is not
                    // started.
                    if (fragment.listener == null) {
                        handled = false;
                    } else {
                        fragment.setLoading(true);
                        handled = fragment.listener.onEditRequested(fragment.sourceUri, fragment.imageUri, fragment.rotation);
                    }
                    // The mode buttons are switched off only when the listener reports that it
                    // handled the request.
                    if (handled) {
                        fragment.updateModeButtons(false);
                        return;
                    }
                    return;
                }
                MediaLauncher.open(fragment.hostActivity, fragment.imageUri);
                return;
            case 1:
                EditorPanel editorPanel = ((StickerFragment) this.owner).stickerHost;
                // A sticker fragment with no host panel ignores the click.
                if (editorPanel != null) {
                    editorPanel.open();
                    return;
                }
                return;
            default:
                Home8Activity baseActivity = (Home8Activity) this.owner;
                baseActivity.handleClick(baseActivity);
                return;
        }
    }
}
