/*
 * Draws a tinted, offset copy of a bitmap's alpha shape behind the bitmap's own pixels, changing
 * the bitmap in place.
 */
package com.brilevel.horns.camera.motion.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class ShadowUtils {
    /**
     * Draws the bitmap's own shape in argbColor, moved by (dx, dy), behind the bitmap's pixels.
     */
    public static void addShadow(Bitmap bitmap, int dx, int dy, int argbColor) {
        Bitmap shape = bitmap.extractAlpha();
        // The pixels are copied before the erase because the bitmap itself becomes the canvas and
        // is cleared, so it must be mutable.
        Bitmap original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Drawing an alpha-only bitmap fills its shape with the paint's colour, so the shadow
        // takes argbColor shaped by the source's alpha.
        paint.setColor(argbColor);
        canvas.drawBitmap(shape, dx, dy, paint);
        canvas.drawBitmap(original, 0, 0, null);
        shape.recycle();
        original.recycle();
    }
}
