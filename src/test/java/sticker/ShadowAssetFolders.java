package sticker;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Robolectric lists an asset folder's nested files ("10/sticker.png") where a device lists the
 * folder's own entries ("10"); this gives the entries, as the sticker panel expects. A test may
 * set hidden to list one folder as missing.
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class ShadowAssetFolders extends ShadowArscAssetManager14 {
    /**
     * Static, so it lasts across tests; reset it to null after use.
     */
    static String hidden;

    @RealObject
    AssetManager assets;

    @Implementation
    protected String[] list(String path) throws IOException {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        // A hidden folder lists as empty, so the panel treats it as missing.
        if (path.equals(hidden)) {
            return new String[0];
        }
        // @Direct reaches the unshadowed list; calling assets.list here would come back to this
        // method.
        for (String name : reflector(Lister.class, assets).list(path)) {
            int slash = name.indexOf('/');
            // "10/sticker.png" gives "10"; the set drops repeats and keeps first-seen order.
            names.add(slash < 0 ? name : name.substring(0, slash));
        }
        return names.toArray(new String[0]);
    }

    @ForType(AssetManager.class)
    interface Lister {
        @Direct
        String[] list(String path) throws IOException;
    }
}
