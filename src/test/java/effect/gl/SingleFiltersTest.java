/*
 * Runs single GL filters and filter groups against RecordingGles20 and checks their wiring through
 * what it records: a LUT filter's second input, the two tilt-shift blur passes, the selective
 * blur's sharp and blurred inputs, several filters' uniform values, shader compile errors and
 * framebuffer reallocation.
 */
package effect.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.opengl.GLES20;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import filter.LutFilter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGles20.class)
public class SingleFiltersTest {

    @Before
    public void setUp() {
        // Clears the shared GL log so values() and draws see only this test's calls.
        RecordingGles20.reset();
    }

    @Test
    public void lutFilterBindsItsLutAsSecondInputAndSetsMix() {
        LutFilter lut = new LutFilter(RuntimeEnvironment.getApplication(), 0.75f);
        lut.onOutputSizeChanged(8, 8);
        lut.setSourceTexture(3);
        lut.onDraw();

        // The source texture stays the input, while the LUT texture gets a nonzero id from the
        // fake, goes into extraTextures slot 1, and inputImageTexture2 is set to 1.
        assertEquals(3, lut.inputTexture);
        assertNotEquals(0, lut.lutTexture);
        assertEquals(lut.lutTexture, lut.extraTextures[1]);
        assertEquals(Arrays.asList("1"), RecordingGles20.values("inputImageTexture2"));
        assertEquals(Arrays.asList("0.75"), RecordingGles20.values("mixValue"));
    }

    @Test
    public void tiltShiftBlursHorizontallyThenVertically() {
        TiltShiftGroupFilter group = new TiltShiftGroupFilter(RuntimeEnvironment.getApplication(), 3.6f);
        group.onOutputSizeChanged(16, 16);
        group.onDraw();

        // Both passes use the same uniform names: the horizontal pass sets width 3.6/720 (about
        // 0.005) and height 0, and the vertical pass does the reverse. String.valueOf gives the
        // same float text the fake logs.
        assertEquals(Arrays.asList(String.valueOf(3.6f / 720f), "0.0"), RecordingGles20.values("texelWidthOffset"));
        assertEquals(Arrays.asList("0.0", String.valueOf(3.6f / 720f)), RecordingGles20.values("texelHeightOffset"));
        assertEquals(Arrays.asList("10.0", "10.0"), RecordingGles20.values("distanceNormalizationFactor"));
        // The horizontal pass's output texture is the vertical pass's input, so the two passes are
        // chained.
        assertEquals(group.horizontalBlur.getOutput().textureId, group.verticalBlur.inputTexture);
    }

    @Test
    public void selectiveBlurKeepsTheCentreCircleSharp() {
        SelectiveBlurGroupFilter group = new SelectiveBlurGroupFilter();
        group.setInputTexture(9, 0);
        group.onOutputSizeChanged(16, 16);
        group.onDraw();

        ExcludeCircleBlurFilter circle = group.excludeCircleFilter;
        // The unblurred input 9 and the output of the group's first filter both reach the circle
        // filter, as its main texture and its second texture.
        assertEquals(9, circle.inputTexture);
        assertEquals(group.filters.get(0).getOutput().textureId, circle.extraTextures[1]);
        // Exact strings fix the radius, centre and blur size the group sets in this setup.
        assertEquals(Arrays.asList("0.46875"), RecordingGles20.values("excludeCircleRadius"));
        assertEquals(Arrays.asList("0.5,0.5"), RecordingGles20.values("excludeCirclePoint"));
        assertEquals(Arrays.asList("0.09375"), RecordingGles20.values("excludeBlurSize"));
    }

    @Test
    public void filtersSetTheirUniforms() {
        GlowFilter glow = new GlowFilter("uniform float glow;\nvoid main() { gl_FragColor = vec4(glow); }");
        glow.glowIntensity = 0.25f;
        glow.onOutputSizeChanged(20, 10);
        glow.onDraw();
        assertEquals(Arrays.asList("0.25"), RecordingGles20.values("glow"));
        // pixelWidth and pixelHeight get the output size itself, 20 and 10, not its reciprocal.
        assertEquals(Arrays.asList("20.0"), RecordingGles20.values("pixelWidth"));
        assertEquals(Arrays.asList("10.0"), RecordingGles20.values("pixelHeight"));

        DirectionalBlurFilter blur = new DirectionalBlurFilter(ImageFilter.DEFAULT_VERTEX, "void main() {}");
        blur.texelWidthOffset = 72f;
        blur.onDraw();
        // 72 becomes 0.1, the same division by 720 as in the tilt-shift expectation; no output
        // size is needed for this.
        assertEquals(Arrays.asList("0.1"), RecordingGles20.values("texelWidthOffset"));

        TextureInputFilter camera = new TextureInputFilter("void main() {}");
        camera.setInputTexture(12, 0);
        android.opengl.Matrix.translateM(camera.textureMatrix, 0, 0.25f, 0f, 0f);
        camera.draw();
        // The texture matrix's x translation of 0.25 is passed through, while uMVPMatrix logs 0,
        // an untranslated matrix.
        assertEquals(Arrays.asList("0.25"), RecordingGles20.values("uTexMatrix"));
        assertEquals(Arrays.asList("0.0"), RecordingGles20.values("uMVPMatrix"));
        // draws counts from setUp's reset: one each for glow, blur and camera.
        assertEquals(3, RecordingGles20.draws);
    }

    @Test
    public void shaderCompileFailureThrowsWithTheLog() {
        RecordingGles20.failCompile = true;
        try {
            new ImageFilter().draw();
            // fail() throws AssertionError, which the RuntimeException catch does not take, so a
            // missing throw fails the test.
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("syntax error"));
        }
    }

    @Test
    public void frameBufferReallocatesOnlyOnSizeChangeAndRejectsIncomplete() {
        FrameBufferHolder holder = new FrameBufferHolder();
        holder.allocate(4, 4);
        int texture = holder.textureId;
        holder.allocate(4, 4);
        // At the same size the texture id is kept and nothing is deleted.
        assertEquals(texture, holder.textureId);
        assertTrue(RecordingGles20.deletedTextures.isEmpty());
        holder.allocate(8, 4);
        // A new size deletes exactly the old texture.
        assertEquals(Arrays.asList(texture), RecordingGles20.deletedTextures);

        RecordingGles20.framebufferStatus = GLES20.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT;
        try {
            // 2 by 2 is a size change, so the completeness check runs on a fresh allocation and
            // throws.
            holder.allocate(2, 2);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("Framebuffer not complete"));
        }
    }
}
