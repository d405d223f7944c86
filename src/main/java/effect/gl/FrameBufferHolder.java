/*
 * Owns one off-screen render target: a framebuffer object with an RGBA texture as its color
 * attachment. allocate rebuilds both only when the requested size differs from the stored one.
 * release deletes whichever handles are nonzero and zeroes every field, so a zero width or height
 * marks the empty state.
 */
package effect.gl;

import android.opengl.GLES20;

public final class FrameBufferHolder {

    public int width = 0;
    public int height = 0;
    public int framebufferId = 0, textureId = 0;

    /**
     * Checks only the stored size, not the GL handles.
     */
    public final boolean isValid() {
        return width != 0 && height != 0;
    }

    public final void release() {
        final int[] ids = new int[1];
        // Zero means no handle, so a second release, or a release on a fresh holder, deletes
        // nothing.
        if (textureId > 0) {
            ids[0] = textureId;
            GLES20.glDeleteTextures(1, ids, 0);
            textureId = 0;
        }
        if (framebufferId > 0) {
            ids[0] = framebufferId;
            GLES20.glDeleteFramebuffers(1, ids, 0);
            framebufferId = 0;
        }
        width = 0;
        height = 0;
    }

    /**
     * Generates the frame buffer and its texture when the size changes.
     */
    public final void allocate(final int width, final int height) {
        // An unchanged size is a no-op, so this can be called every frame; release runs first so a
        // resize does not keep the previous handles.
        if (width != this.width || height != this.height) {
            release();
            this.width = width;
            this.height = height;
            // generate frame buffer first.
            final int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            framebufferId = ids[0];

            // then generate texture
            // Stored before any check can throw, so a later release still frees it.
            this.textureId = GlUtils.createTexture();
            // Null data allocates width by height RGBA storage without uploading pixels; a later
            // render pass fills it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height,
                    0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GlUtils.checkGlError("glTexImage2D", true);

            // bind texture to frame buffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferId);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, this.textureId, 0);

            GlUtils.checkGlError("glTexImage2D", true);

            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            // When this throws, the fields still hold both new handles, so release can free them.
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw new RuntimeException("Framebuffer not complete, status=" + status + ", width:" + width + " height:" + height);
            }

            // unbind everything
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlUtils.checkGlError("prepareFrameBuffer", true);
        }
    }
}
