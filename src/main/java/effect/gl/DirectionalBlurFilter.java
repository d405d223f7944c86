/*
 * A shader pass that sends two texel offsets to its fragment program. onInit caches the uniform
 * locations after the base program is built, and each onPreDraw uploads the public offset fields
 * scaled into texture space.
 */
package effect.gl;

import android.opengl.GLES20;

public final class DirectionalBlurFilter extends ImageFilter
{

    public DirectionalBlurFilter(String vertexShader, String fragmentShader)
    {
        super(vertexShader, fragmentShader);
    }

    @Override
    public final void onInit()
    {
        super.onInit();
        texelWidthLocation = GLES20.glGetUniformLocation(program, "texelWidthOffset");
        GlUtils.checkGlError("texelWidthOffset", true);
        texelHeightLocation = GLES20.glGetUniformLocation(program, "texelHeightOffset");
        GlUtils.checkGlError("texelHeightOffset", true);
    }

    @Override
    public final void onPreDraw()
    {
        super.onPreDraw();
        // Dividing by 720 turns an offset of 2 into 2/720, about 0.0028 in texture coordinates,
        // whatever the real output width is.
        GLES20.glUniform1f(texelWidthLocation, texelWidthOffset / 720F);
        GlUtils.checkGlError("mTexelWidthOffsetLocation", true);
        GLES20.glUniform1f(texelHeightLocation, texelHeightOffset / 720F);
        GlUtils.checkGlError("mTexelHeightOffsetLocation", true);
    }

    /**
     * Offsets can change between frames and take effect at the next onPreDraw.
     */
    public float texelWidthOffset;
    public float texelHeightOffset;
    public int texelHeightLocation;
    public int texelWidthLocation;
}
