package themes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public final class ImageTinter {
    /**
     * Tints the image with the primary text colour of the context's theme.
     */
    public static void tint(Context context, ImageView imageView) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        // White is used when the theme does not define the colour.
        int color = array.getColor(0, Color.WHITE);
        // The array is recycled right after the read and must not be used after this.
        array.recycle();
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
