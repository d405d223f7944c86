/*
 * Sets up drawing from an external OES texture, such as a SurfaceTexture frame. onPreDraw replaces
 * the inherited setup entirely: it binds the input on unit 0 and feeds the vertex buffers and
 * matrices itself.
 */
package effect.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public final class TextureInputFilter extends TransformFilter
{
    public TextureInputFilter(String fragmentShader)
    {
        super(fragmentShader);
    }

    @Override
    public final void onPreDraw()
    {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The target is GL_TEXTURE_EXTERNAL_OES rather than GL_TEXTURE_2D, so the fragment shader
        // must sample it with samplerExternalOES.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, inputTexture);
        GLES20.glUniform1i(textureUniform, 0);
        GLES20.glVertexAttribPointer(positionAttribute, coordsPerVertex, GLES20.GL_FLOAT, false, 0, positionBuffer);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glVertexAttribPointer(textureCoordAttribute, coordsPerVertex, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordAttribute);
        // The MVP is always BaseFilter.defaultMatrix; only textureMatrix changes from draw to
        // draw.
        GLES20.glUniformMatrix4fv(mvpMatrixUniform, 1, false, BaseFilter.defaultMatrix, 0);
        GLES20.glUniformMatrix4fv(textureMatrixUniform, 1, false, textureMatrix, 0);
        GlUtils.checkGlError("onPreDraw", true);
    }

    @Override
    public final void onInit()
    {
        super.onInit();
    }
}
