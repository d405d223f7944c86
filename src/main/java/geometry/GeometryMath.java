package geometry;

import android.graphics.RectF;

public class GeometryMath {
    /**
     * The geometry an image is drawn with: its rotation in degrees and the screen rectangle it
     * fills.
     */
    public static class State {
        public int rotation;
        public final RectF bounds = new RectF();
    }

    /**
     * Fits a width by height image, turned by the state's rotation, centred into the view's
     * width and height, and stores the rectangle it takes up before turning in state.bounds.
     */
    public static void fit(State state, float width, float height, float viewWidth, float viewHeight) {
        // 90 and 270, and also -90, swap the sides, since % keeps the sign.
        boolean sideways = state.rotation % 180 != 0;
        float shownWidth = sideways ? height : width;
        float shownHeight = sideways ? width : height;
        // A 4000x3000 image at 90 degrees in a 1080x1920 view shows as 3000x4000. The scale is
        // min(0.36, 0.48) = 0.36, giving bounds (-180, 420, 1260, 1500) before turning.
        float scale = Math.min(viewWidth / shownWidth, viewHeight / shownHeight);
        float halfWidth = width * scale / 2;
        float halfHeight = height * scale / 2;
        state.bounds.set(viewWidth / 2 - halfWidth, viewHeight / 2 - halfHeight,
                viewWidth / 2 + halfWidth, viewHeight / 2 + halfHeight);
    }
}
