package launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class MediaLauncher {

    /**
     * Opens the saved image in the media viewer; a null URI or no viewer app does nothing.
     */
    public static void open(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        // The viewer gets read access to this URI without holding the permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("MediaLauncher", "no viewer for " + uri);
        }
    }
}
