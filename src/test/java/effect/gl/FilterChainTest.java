/*
 * Checks how filter groups pass textures and framebuffers between their filters. A shadow records
 * the GLES20 calls so uniform values and draw counts can be read back. A preset group feeds its
 * input to its first filter and each filter's output texture to the next, and the last filter's
 * output is the group's. A filter with extra inputs gets the group input as its main texture. The
 * photo group is checked the same way for its fixed chain of curve, saturation, soft-focus mask,
 * blend and hue, and for its curve lookup table.
 */
package effect.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import contrast.ContrastFilter;
import render.frames.PhotoFilterGroup;
import saturation.SaturationFilter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGles20.class)
public class FilterChainTest {

    @Before
    public void setUp() {
        RecordingGles20.reset();
    }

    @Test
    public void presetGroupChainsEachFilterIntoTheNext() {
        ContrastFilter first = new ContrastFilter(1.5f);
        SaturationFilter second = new SaturationFilter(0.5f);
        PresetFilterGroup group = new PresetFilterGroup(new ArrayList<ImageFilter>(Arrays.asList(first, second)));
        group.setInputTexture(77, 0);
        // Sizing the group gives every filter a 64x32 output and creates its framebuffers before
        // any draw.
        group.onOutputSizeChanged(64, 32);
        assertEquals(64, second.outputWidth);
        assertEquals(32, first.getOutput().height);
        assertNotEquals(0, first.getOutput().framebufferId);

        group.onDraw();

        assertEquals(77, first.inputTexture);
        assertEquals(first.getOutput().textureId, second.inputTexture);
        assertSame(second.getOutput(), group.getOutput());
        // Each filter sets its own uniform once, from the value it was built with.
        assertEquals(Arrays.asList("1.5"), RecordingGles20.values("contrast"));
        assertEquals(Arrays.asList("0.5"), RecordingGles20.values("saturation"));
        assertEquals(2, RecordingGles20.draws);
    }

    @Test
    public void presetGroupGivesItsInputToFiltersWithExtraInputs() {
        ContrastFilter first = new ContrastFilter(1.5f);
        ThreeInputFilter blend = new ThreeInputFilter("void main() {}");
        PresetFilterGroup group = new PresetFilterGroup(new ArrayList<ImageFilter>(Arrays.asList(first, blend)));
        group.setInputTexture(77, 0);
        group.onOutputSizeChanged(64, 32);

        group.onDraw();

        // The blend filter's main input is the group input 77. Its extra slot 2 gets the previous
        // filter's output.
        assertEquals(77, blend.inputTexture);
        assertEquals(first.getOutput().textureId, blend.extraTextures[2]);
    }

    @Test
    public void photoGroupFeedsCurveSaturationMaskAndBlend() {
        PhotoFilterGroup group = new PhotoFilterGroup(RuntimeEnvironment.getApplication());
        group.setInputTexture(5, 0);
        group.onOutputSizeChanged(40, 30);

        group.onDraw();

        assertEquals(5, group.curveFilter.inputTexture);
        assertEquals(group.curveFilter.framebuffer.textureId, group.saturationFilter.inputTexture);
        // blend: the group input, the saturated curve output, and the soft-focus mask
        assertEquals(5, group.blendFilter.inputTexture);
        assertEquals(group.saturationFilter.framebuffer.textureId, group.blendFilter.extraTextures[1]);
        assertEquals(5, group.softFocusFilter.inputTexture);
        assertEquals(group.softFocusFilter.framebuffer.textureId, group.blendFilter.extraTextures[2]);
        assertEquals(group.blendFilter.framebuffer.textureId, group.hueFilter.inputTexture);
        assertSame(group.hueFilter.getFramebuffer(), group.getOutput());
        // curve (0, 0.07), (0.2, 0.4), (1, 1)
        assertEquals(18, group.curveFilter.curve[0]);
        // Input 51 is 0.2·255 and maps to 0.4·255 = 102. Input 0 maps to 0.07·255 ≈ 17.85, which
        // rounds to 18.
        assertEquals(102, group.curveFilter.curve[51]);
        assertEquals(255, group.curveFilter.curve[255]);
        assertEquals(group.curveFilter.curveTexture, group.curveFilter.extraTextures[1]);
        // Five draws, matching the five filters in the chain.
        assertEquals(5, RecordingGles20.draws);
    }
}
