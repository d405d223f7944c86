package saving;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public final class SaveHandler {

    /**
     * Hands on the stored image: it becomes the host's result and is announced to the media
     * scanner so galleries list it. A null URI (nothing stored) does nothing.
     */
    public static void onSaved(FragmentActivity activity, Uri uri) {
        // Without both an activity and a URI, no result is set and nothing is broadcast.
        if (activity == null || uri == null) {
            return;
        }
        // The URI becomes the data of the result the host returns when it finishes.
        activity.setResult(Activity.RESULT_OK, new Intent().setData(uri));
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
