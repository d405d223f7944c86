package effect.gl;

import android.opengl.GLES20;

public final class TextureInputFilter extends TransformFilter
{
    public TextureInputFilter(String str)
    {
        super(str);
    }

    @Override
    public final void onPreDraw()
    {
        // Binds unit 0 and points the sampler uniform at it, so the external texture is sampled
        // through unit 0.
        GLES20.glActiveTexture(33984);
        // 36197 is GL_TEXTURE_EXTERNAL_OES
        GLES20.glBindTexture(36197, inputTexture);
        GLES20.glUniform1i(textureUniform, 0);
        // Positions and texture coordinates are read as tightly packed floats, coordsPerVertex per
        // vertex.
        GLES20.glVertexAttribPointer(positionAttribute, coordsPerVertex, 5126, false, 0, positionBuffer);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glVertexAttribPointer(textureCoordAttribute, coordsPerVertex, 5126, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordAttribute);
        // The position uses the shared default matrix, while the texture matrix can still
        // transform the sampled coordinates.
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
