/*
 * Loads images from content URIs in two passes. A bounds-only decode reads the full size, a
 * power-of-two sample size is chosen so the longer side fits maxSide, and a second stream is
 * decoded at that size, optionally rescaled to exactly maxSide. readOrientation reads the EXIF
 * orientation on its own stream. Open and decode failures are logged and turned into null or the
 * normal orientation.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {
    private static final String TAG = "BitmapLoader";

    /**
     * Decodes the image subsampled (by a power of two) so its longer side fits maxSide, and stores
     * the full image size in outOriginalSize. With exactSize the result is scaled on to exactly
     * maxSide. Null when the image cannot be read.
     */
    public static Bitmap decode(Uri uri, Context context, int maxSide, Rect outOriginalSize, boolean exactSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Fills only outWidth and outHeight, so the size is known without allocating pixels.
        options.inJustDecodeBounds = true;
        if (!decodeStream(context, uri, options)) {
            return null;
        }
        int width = options.outWidth;
        int height = options.outHeight;
        // An unreadable image leaves outWidth and outHeight non-positive, so it is rejected here
        // before any sizing.
        if (width <= 0 || height <= 0) {
            return null;
        }
        if (outOriginalSize != null) {
            outOriginalSize.set(0, 0, width, height);
        }
        int sampleSize = 1;
        // Doubles until the longer side fits. A 4000x3000 image with maxSide 1024 tries 4000/2 =
        // 2000, then 4000/4 = 1000, so sampleSize is 4 and the result is about 1000x750.
        while (Math.max(width, height) / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        // Fresh options, so inJustDecodeBounds from the first pass does not carry over into the
        // real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap;
        // A second stream is opened because the bounds pass used up the first one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot decode " + uri, e);
            return null;
        }
        if (bitmap != null && exactSize) {
            // Scales up or down to the exact target: the 1000x750 bitmap with maxSide 1024 becomes
            // 1024x768.
            float scale = maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }

    private static boolean decodeStream(Context context, Uri uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot open " + uri, e);
            return false;
        }
    }

    /**
     * The EXIF orientation code (1 to 8) of the image; 1 (normal) when it has none or cannot be read.
     */
    public static int readOrientation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return ExifInterface.ORIENTATION_NORMAL;
            }
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // An undefined orientation is reported as normal, so callers never receive the
            // undefined code.
            return orientation == ExifInterface.ORIENTATION_UNDEFINED ? ExifInterface.ORIENTATION_NORMAL : orientation;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot read orientation of " + uri, e);
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }
}
