package app.ui;

import android.content.Intent;
import android.net.Uri;

import sharing.SnsMenuController;
import sns.SnsIntents;

/**
 * The photo viewer's share listener (kind 2): starts the picked service's share intent with the
 * saved image, or the source image while nothing is saved.
 */
public final class PhotoShareListener implements SnsMenuController.ShareListener {
    public final int kind;
    public final Object owner;

    public PhotoShareListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onShare(ResourceItem entry) {
        // The owner must be a PhotoViewFragment; anything else throws ClassCastException.
        PhotoViewFragment fragment = (PhotoViewFragment) this.owner;
        Uri image = fragment.imageUri != null ? fragment.imageUri : fragment.sourceUri;
        Intent intent = SnsIntents.createIntent(fragment.hostActivity, entry.id, image);
        // A null intent starts nothing, and the tap has no effect.
        if (intent != null) {
            fragment.hostActivity.startActivity(intent);
        }
    }
}
