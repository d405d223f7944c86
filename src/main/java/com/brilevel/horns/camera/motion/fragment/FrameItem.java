package com.brilevel.horns.camera.motion.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A frame of a source, stored as an image file.
 */
public class FrameItem {
    public static final int TYPE_THUMBNAIL = 1;
    public static final int THUMBNAIL_SIZE = 640;

    public final String path;

    public FrameItem(String path) {
        this.path = path;
    }

    /**
     * A job decoding the image; a thumbnail is scaled down by powers of two until its longer side
     * is at most THUMBNAIL_SIZE. The job gives null when the file cannot be decoded.
     */
    public ThreadPool.Job<Bitmap> requestImage(final int type) {
        return new ThreadPool.Job<Bitmap>() {
            @Override
            public Bitmap run(ThreadPool.JobContext jc) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (type == TYPE_THUMBNAIL) {
                    // This pass reads only the width and height, without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    int longer = Math.max(options.outWidth, options.outHeight);
                    options.inSampleSize = 1;
                    // A 3000x2000 image goes through sizes 3000, 1500 and 750 and stops at
                    // inSampleSize 8, giving 375x250. For an unreadable file outWidth is -1, so
                    // the loop never runs.
                    while (longer / options.inSampleSize > THUMBNAIL_SIZE) {
                        options.inSampleSize *= 2;
                    }
                    options.inJustDecodeBounds = false;
                }
                // Other types decode at full size.
                return BitmapFactory.decodeFile(path, options);
            }
        };
    }
}
