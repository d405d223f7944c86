/*
 * Checks how a face mask filter animates, places and swaps its overlay. A shadow records the
 * GLES20 calls so draws and deleted textures can be counted. The recorder is static, so setUp
 * resets it before setting a 100x100 output and a 400x200 sheet of two square tiles. faces fills
 * the filter's face info with a face count, a preview size and one pair of eye points repeated for
 * two face slots.
 */
package effect.gl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.Matrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGles20.class)
public class FaceMaskFilterTest {
    private final FaceMaskFilter mask = new FaceMaskFilter();

    @Before
    public void setUp() {
        RecordingGles20.reset();
        mask.onOutputSizeChanged(100, 100);
        // a 2x1 sprite sheet of square tiles
        mask.setOverlayMask(1, 1, 2, 500, Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 0.4f, 0.6f, 0f);
    }

    private void faces(int count, int previewWidth, Point leftEye, Point rightEye) {
        mask.faceInfo.previewWidth = previewWidth;
        mask.faceInfo.previewHeight = 100;
        mask.faceInfo.numDetectedFaces = count;
        // Each eye array holds the same point twice, so a count of one or two reads valid entries.
        mask.faceInfo.eyeLeft = new Point[]{leftEye, leftEye};
        mask.faceInfo.eyeRight = new Point[]{rightEye, rightEye};
    }

    @Test
    public void animatedSpriteTilesAdvanceRowMajorAndWrapAfterTheLast() throws InterruptedException {
        mask.animated = true;
        mask.onDraw();
        // On the first frame, tile 0 starts at x offset 0. Each tile covers half the sheet's
        // width, so the x scale is 0.5.
        assertEquals(0f, mask.maskFilter.textureMatrix[12], 0f);
        assertEquals(0.5f, mask.maskFilter.textureMatrix[0], 0f);
        Thread.sleep(5);
        mask.onDraw();
        // The second tile sits at x offset 0.5 in the same row.
        assertEquals(0.5f, mask.maskFilter.textureMatrix[12], 0f);
        assertEquals(0f, mask.maskFilter.textureMatrix[13], 0f);
        // two tiles, so the next frame is the first one again
        assertEquals(0, mask.currentFrame);
    }

    @Test
    public void maskFollowsTheEyeLineOncePerFace() {
        // eyes 45 degrees apart: roll -45, scale sqrt(0.08) / 0.2, mask top moved to the eyes
        faces(2, 100, new Point(40, 40), new Point(60, 60));
        mask.onDraw();

        // Eye distance √(20²+20²)/100 = √0.08 ≈ 0.283, and dividing by 0.2 gives a scale of about
        // 1.414. Entry 0 is cos(−45°)·1.414 = 1 and entry 1 is sin(−45°)·1.414 = −1.
        assertEquals(1f, mask.modelMatrix[0], 1e-5f);
        assertEquals(-1f, mask.modelMatrix[1], 1e-5f);
        assertEquals(-0.5f, mask.modelMatrix[12], 1e-5f);
        assertEquals(-0.5f, mask.modelMatrix[13], 1e-5f);
        assertNotEquals(0, mask.maskTexture);
        assertEquals(mask.maskTexture, mask.maskFilter.inputTexture);
        // the group's own pass, then one mask pass per face
        assertEquals(3, RecordingGles20.draws);
    }

    @Test
    public void zeroPreviewSizeLeavesTheMaskUnplaced() {
        // Preview width 0 with one face leaves the model matrix at identity.
        faces(1, 0, new Point(40, 40), new Point(60, 60));
        mask.onDraw();

        float[] identity = new float[16];
        Matrix.setIdentityM(identity, 0);
        assertArrayEquals(identity, mask.modelMatrix, 0f);
    }

    @Test
    public void oldMaskTextureIsDeletedOnTheNextDraw() {
        mask.onDraw();
        int oldTexture = mask.maskTexture;
        mask.setOverlayMask(2, 1, 1, 10, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 0f, 1f, 0f);
        // Replacing the overlay clears the texture id at once. Deleting the old texture waits in
        // pendingTasks until the next draw, which runs the task and empties the queue.
        assertEquals(0, mask.maskTexture);
        assertTrue(RecordingGles20.deletedTextures.isEmpty());

        mask.onDraw();
        assertEquals(Arrays.asList(oldTexture), RecordingGles20.deletedTextures);
        assertNotEquals(0, mask.maskTexture);
        assertTrue(mask.pendingTasks.isEmpty());
    }
}
