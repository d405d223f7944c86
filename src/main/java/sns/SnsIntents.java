package sns;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ui.ResourceItem;

/**
 * Share intents of the services in SnsCatalog.
 */
public final class SnsIntents {
    // package of each service, indexed by its catalog id
    public static final String[] PACKAGES = {
            null,
            "com.instagram.android",
            "com.facebook.katana",
            "com.twitter.android",
            "jp.naver.line.android",
            "com.whatsapp",
            "com.facebook.orca",
            "com.kakao.talk",
            "com.tencent.mm",
            "org.telegram.messenger",
            "com.tumblr",
            "com.pinterest",
            "com.snapchat.android",
    };

    /**
     * The ids joined by single spaces, e.g. "1 2 3".
     */
    public static String encodeIds(ResourceItem[] items) {
        // An empty array gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (ResourceItem item : items) {
            // The space goes before every id but the first, so there is no leading or trailing
            // space.
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(item.id);
        }
        return builder.toString();
    }

    /**
     * An image send intent aimed at the service's package, with the image as stream when given;
     * null for an unknown id.
     */
    public static Intent createIntent(Context context, int snsId, Uri image) {
        // Index 0 holds null, so valid ids start at 1; this check also keeps the array access in
        // bounds.
        if (snsId < 1 || snsId >= PACKAGES.length) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Restricts the intent to that app; if it is not installed, no activity resolves.
        intent.setPackage(PACKAGES[snsId]);
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, image);
            // Lets the receiving app read the content URI without holding a permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }
}
