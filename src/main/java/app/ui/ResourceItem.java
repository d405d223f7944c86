/*
 * Holds a menu-style entry as an id plus icon and title resource ids, and resolves the title
 * through a Context.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

public class ResourceItem {
    public int id;
    public int iconRes;
    public int titleRes;

    public ResourceItem() {
    }

    public ResourceItem(int id, int iconRes, int titleRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public final String getTitle(Context context) {
        // A titleRes of -1 means there is no title, and the result is an empty string instead of a
        // resource lookup.
        if (this.titleRes != -1) {
            return context.getResources().getString(this.titleRes);
        }
        return "";
    }

    /**
     * Returns null here. The method is not final, so subclasses can override it.
     */
    public Bitmap loadBitmap(Context context) {
        return null;
    }
}
