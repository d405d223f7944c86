/*
 * Splits one input texture into a columns-by-rows grid, runs a separate filter on each cell and
 * composites the results into one output framebuffer. buildGrid precomputes two buffers for each
 * cell, in row-major order matching the filter list: texture coordinates that crop the cell out of
 * the input, and clip-space positions that place it in the output. renderToFrameBuffer crops each
 * cell into gridFrameBuffer, lets that cell's filter process it, then draws the filter's output
 * into the cell's rect. Filters replaced through replaceFilter are queued and destroyed at the
 * start of the next render.
 */
package effect.gl;

import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public final class GridFilter extends FilterGroup {

    /**
     * Scratch array for one cell's four x,y pairs, overwritten for every cell.
     */
    public final float[] tempCoords = new float[8];

    public int columns, rows;

    /**
     * Replaced filters waiting to be destroyed; both replaceFilter and rendering lock on this
     * list.
     */
    public final ArrayList<ImageFilter> recycledFilters = new ArrayList<>();

    /**
     * One cell-sized render target, reused for every cell in turn.
     */
    public final FrameBufferHolder gridFrameBuffer = new FrameBufferHolder();
    public final ArrayList<FloatBuffer> cellTextureCoordBuffers = new ArrayList<>();
    public final ArrayList<FloatBuffer> cellPositionBuffers = new ArrayList<>();

    /**
     * filters must hold at least col times row entries in row-major order. Each call clears the
     * coordinate lists, but the filters are appended through addFilter.
     */
    public final void buildGrid(final
                          ArrayList<ImageFilter> filters,
                          int col, int row) {
        columns = col;
        rows = row;

        cellTextureCoordBuffers.clear();
        cellPositionBuffers.clear();

        final RectF bounds = new RectF();

        for (int ro = 0; ro < rows; ++ro) {
            for (int co = 0; co < columns; ++co) {
                ImageFilter filter = filters.get(ro * columns + co);
                if (filter == null) { // there must be something, even empty
                    filter = new ImageFilter();
                }

                bounds.left = 0;
                bounds.right = 1.0f / columns;
                bounds.top = 1.0f / rows;
                bounds.bottom = 0;
                // offsetTo keeps a width of 1/columns and a height of -1/rows (top lies above
                // bottom). offset then moves the rect right by co cells and up by rows-ro-1 cells,
                // so row 0 is the top row. For 2x2 with co=1, ro=0 the rect becomes left 0.5,
                // right 1, bottom 0.5, top 1.
                bounds.offsetTo(0, 1.0f / rows);
                bounds.offset(bounds.width() * co, -bounds.height() * (rows - ro - 1));

                // update cube and texture coordinate buffers
                final float left = bounds.left;
                // Vertices follow the full quad's order (bottom-left, bottom-right, top-left,
                // top-right), so the four-vertex strip covers the cell; the 2x2 example gives
                // 0.5,0.5 1,0.5 0.5,1 1,1.
                tempCoords[4] = left;
                tempCoords[0] = left;
                tempCoords[5] = tempCoords[7] = bounds.top;
                tempCoords[2] = tempCoords[6] = bounds.right;
                tempCoords[1] = tempCoords[3] = bounds.bottom;
                // cellTextureCoordBuffers gets the [0, 1] rect, used as texture coordinates to
                // crop the cell.
                // cellPositionBuffers gets the clip-space rect used as positions, 0, 1, 0, 1 in the
                // example above.
                cellTextureCoordBuffers.add(GlUtils.createFloatBuffer(tempCoords));
                // map [0, 1] to clip space [-1, 1]
                for (int i = 0; i < tempCoords.length; ++i) {
                    // The example becomes 0,0 1,0 0,1 1,1, the top-right quarter of clip space.
                    tempCoords[i] = tempCoords[i] * 2.0f - 1.0f;
                }
                cellPositionBuffers.add(GlUtils.createFloatBuffer(tempCoords));
                addFilter(filter);
            }
        }
    }
    public GridFilter() {
        super(null);
    }

    /**
     * The grid framebuffer is owned here rather than by the base, so it is released separately
     * before super.destroy.
     */
    @Override
    public final void destroy() {
        // Filters replaced since the last render are destroyed too.
        synchronized (recycledFilters) {
            for (final ImageFilter f : recycledFilters) {
                f.destroy();
            }
            recycledFilters.clear();
        }
        gridFrameBuffer.release();
        cellTextureCoordBuffers.clear();
        cellPositionBuffers.clear();

        super.destroy();
    }

    /**
     * Sizes only the output framebuffer; the cell framebuffer is sized from these values at render
     * time.
     */
    @Override
    public final void setFrameSize(final int width, final int height) {

        this.width = width;
        this.height = height;
        frameBuffer.allocate(width, height);
    }

    @Override
    public final void setTerminalFilter(final ImageFilter terminal) {
        // nop
    }

    /**
     * Out-of-range indices are ignored. The old filter is queued rather than destroyed here, and
     * initialFilters is updated so it keeps only filters whose getExtraValue is nonzero.
     */
    public final synchronized void replaceFilter(int index, ImageFilter filter) {
        if (index >= 0 && index < filters.size()) {
            if (filter == null) {
                filter = new ImageFilter();
            }
            ImageFilter oldFilter = filters.get(index);
            // destroyed on the next draw
            synchronized (recycledFilters) {
                recycledFilters.add(oldFilter);
            }
            if (initialFilters.contains(oldFilter)) {
                initialFilters.remove(oldFilter);
            }
            filters.set(index, filter);
            if (filter.getExtraValue() != 0) {
                initialFilters.add(filter);
            }
        }
    }

    @Override
    public final synchronized void renderToFrameBuffer() {
        synchronized (recycledFilters) {
            if (!recycledFilters.isEmpty()) {
                for (final ImageFilter f : recycledFilters) {
                    if (f != null) {
                        f.destroy();
                    }
                }
                recycledFilters.clear();
            }
        }

        // Same lazy initialisation as draw, needed because this override never calls draw.
        if (!initialized) {
            initProgram();
            String error = "onInit - " + this.getClass().getSimpleName();
            GlUtils.checkGlError(error, true);
        }

        // These filters are given the grid's own input texture before the cell loop hands them
        // their cell image.
        for (final ImageFilter filter : initialFilters) {
            filter.setInputTexture(inputTextureId, 0);
        }

        // Integer division: 1080 by 1920 split 3 by 2 gives 360 by 960 cells, and remainder pixels
        // are dropped; zero columns or rows throw ArithmeticException.
        gridFrameBuffer.allocate(width / columns, height / rows);
        ImageFilter filter;
        int textureId;
        for (int ro = 0; ro < rows; ++ro) {
            for (int co = 0; co < columns; ++co) {
                final int index = ro * columns + co;
                filter = filters.get(index);

                //render to grid frame buffer
                {
                    // Pass one copies the cell region of the input, selected by the cell's texture
                    // coordinates, into the cell framebuffer.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, gridFrameBuffer.framebufferId);
                    GLES20.glViewport(0, 0, gridFrameBuffer.width, gridFrameBuffer.height);

                    GLES20.glUseProgram(program);
                    GlUtils.checkGlError("glUseProgram", true);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
                    GLES20.glUniform1i(inputImageTextureLocation, 0);

                    GLES20.glVertexAttribPointer(positionLocation, coordsPerVertex,
                            GLES20.GL_FLOAT, false, 0, groupCubeBuffer);
                    GLES20.glEnableVertexAttribArray(positionLocation);

                    GLES20.glVertexAttribPointer(textureCoordLocation, coordsPerVertex,
                            GLES20.GL_FLOAT, false, 0, cellTextureCoordBuffers.get(index));
                    GLES20.glEnableVertexAttribArray(textureCoordLocation);

                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
                    GlUtils.checkGlError("glDrawArrays", true);
                }

                textureId = gridFrameBuffer.textureId;
                if (filter != null) {
                    filter.setFrameSize(gridFrameBuffer.width, gridFrameBuffer.height);
                    filter.setTextureUnit(gridFrameBuffer.textureId);
                    filter.renderToFrameBuffer();
                    textureId = filter.getFrameBuffer().textureId;
                }

                //render to output frame buffer
                {
                    // The output framebuffer and the full viewport must be set again here, because
                    // the crop pass left the cell framebuffer bound with a cell-sized viewport.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, getFrameBuffer().framebufferId);
                    final String sFbo = "bindOutputFrameBuffer("+columns+"x"+rows+"), index="+index;
                    GlUtils.checkGlError(sFbo, true);

                    GLES20.glViewport(0, 0, width, height);

                    GLES20.glUseProgram(program);
                    final String sPrg = "glUseProgram("+columns+"x"+rows+"), index="+index;
                    GlUtils.checkGlError(sPrg, true);

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                    GLES20.glUniform1i(inputImageTextureLocation, 0);

                    // The cell's clip-space rect places the filtered image in its slot of the
                    // output.
                    GLES20.glVertexAttribPointer(positionLocation, coordsPerVertex,
                            GLES20.GL_FLOAT, false, 0, cellPositionBuffers.get(index));
                    GLES20.glEnableVertexAttribArray(positionLocation);

                    GLES20.glVertexAttribPointer(textureCoordLocation, coordsPerVertex,
                            GLES20.GL_FLOAT, false, 0, groupTextureBuffer);
                    GLES20.glEnableVertexAttribArray(textureCoordLocation);

                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
                    GlUtils.checkGlError("glDrawArrays", true);
                }
            }
        }
    }

    @Override
    public final void reset() {
        super.reset();
        // As in the base reset, handles are forgotten rather than deleted, and queued filters are
        // removed from the list without being destroyed.
        gridFrameBuffer.width = 0;gridFrameBuffer.height = 0;gridFrameBuffer.framebufferId=0;gridFrameBuffer.textureId=0;
        synchronized (recycledFilters) {
            recycledFilters.clear();
        }
    }

}
