package com.brilevel.horns.camera.motion.fragment;

import android.graphics.Bitmap;

/**
 * A page that shows the frames of a source one after another.
 */
public class FrameDisplay {
    /**
     * One loaded frame: its bitmap, its item and its index in the source.
     */
    public static class Frame {
        /**
         * The fields start as null or 0 until the frame is filled in.
         */
        public Bitmap bitmap;
        public FrameItem item;
        public int index;
    }
}
