/*
 * Holds a Resources reference, null until a caller assigns it, and an initially empty map from
 * Integer keys to Drawable objects.
 */
package n1;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public final class DrawableCache {

    public Resources res;
    public final HashMap<Integer, Drawable> drawables;

    public DrawableCache() {
        res = null;
        this.drawables = new HashMap<>();
    }
}
