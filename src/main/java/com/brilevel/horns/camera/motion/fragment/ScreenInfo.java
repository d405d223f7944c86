package com.brilevel.horns.camera.motion.fragment;

/**
 * Screen data recorded once for the whole process when the application starts.
 */
public final class ScreenInfo {
    /**
     * The fields stay 0, null and false until they are recorded.
     */
    public static float density;
    public static Params params;
    public static boolean rotated;

    public static class Params {
        public Params() {
        }
    }
}
