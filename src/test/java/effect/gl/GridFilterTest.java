/*
 * Checks that GridFilter splits one input into a 2 by 2 grid, gives each cell a quarter of texture
 * space and of clip space, draws every cell through its own filter, and defers the cleanup of a
 * replaced filter to the next render. Its GL calls go to RecordingGles20, so each check reads the
 * draws, uniforms and ids that the shadow logged.
 */
package effect.gl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import contrast.ContrastFilter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGles20.class)
public class GridFilterTest {
    private final GridFilter grid = new GridFilter();
    private final ArrayList<ImageFilter> cells = new ArrayList<>();

    @Before
    public void setUp() {
        // The shadow's counters and logs are static, so they are cleared first; otherwise draws
        // would include calls from earlier tests.
        RecordingGles20.reset();
        for (int i = 0; i < 4; i++) {
            cells.add(new ContrastFilter(i));
        }
        grid.buildGrid(cells, 2, 2);
        grid.setInputTexture(50, 0);
        grid.setFrameSize(200, 100);
    }

    /**
     * duplicate() shares the floats but keeps its own position, so reading eight values (four x,y
     * corners) leaves the cell buffer ready for rendering.
     */
    private static float[] read(FloatBuffer buffer) {
        float[] out = new float[8];
        buffer.duplicate().get(out);
        return out;
    }

    @Test
    public void buildGridRendersEachCellThroughItsFilter() {
        // cell 1 (row 0, column 1): the upper right quarter, in texture space and in clip space
        assertArrayEquals(new float[]{0.5f, 0.5f, 1f, 0.5f, 0.5f, 1f, 1f, 1f}, read(grid.cellTextureCoordBuffers.get(1)), 0f);
        assertArrayEquals(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f}, read(grid.cellPositionBuffers.get(1)), 0f);
        // Cell 2 (row 1, column 0) spans -1 to 0 on both axes, the lower left quarter, with
        // corners in the same order as cell 1.
        assertArrayEquals(new float[]{-1f, -1f, 0f, -1f, -1f, 0f, 0f, 0f}, read(grid.cellPositionBuffers.get(2)), 0f);

        grid.renderToFrameBuffer();

        assertEquals(100, grid.gridFrameBuffer.width);
        for (ImageFilter cell : cells) {
            assertEquals(grid.gridFrameBuffer.textureId, cell.inputTexture);
            assertEquals(50, cell.getFrameBuffer().height);
            assertNotEquals(0, cell.program);
        }
        // per cell: crop, filter, place
        assertEquals(12, RecordingGles20.draws);
        // The contrast uniform logs one value per cell in index order, 0 to 3, so each cell is
        // drawn once per render.
        assertEquals("[0.0, 1.0, 2.0, 3.0]", RecordingGles20.values("contrast").toString());
    }

    @Test
    public void replacedCellFilterIsDestroyedOnTheNextRender() {
        grid.renderToFrameBuffer();
        ImageFilter old = cells.get(3);
        ContrastFilter replacement = new ContrastFilter(9f);

        // filters changes at once, but the old filter keeps its program until the next render
        // destroys it and empties recycledFilters.
        grid.replaceFilter(3, replacement);
        assertSame(replacement, grid.filters.get(3));
        assertNotEquals(0, old.program);

        grid.renderToFrameBuffer();
        assertEquals(0, old.program);
        assertTrue(grid.recycledFilters.isEmpty());
        assertEquals(grid.gridFrameBuffer.textureId, replacement.inputTexture);
    }

    @Test
    public void outOfRangeIndexIsIgnored() {
        // Index 4 equals the cell count and -1 is negative; both leave filters as built and queue
        // nothing, and the null is never stored.
        grid.replaceFilter(4, new ContrastFilter(2f));
        grid.replaceFilter(-1, null);
        assertEquals(cells, grid.filters);
        assertTrue(grid.recycledFilters.isEmpty());
    }
}
