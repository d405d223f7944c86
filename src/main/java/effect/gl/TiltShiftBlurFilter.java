package effect.gl;

import android.opengl.GLES20;

public final class TiltShiftBlurFilter extends ImageFilter
{

    public TiltShiftBlurFilter(String vertexShaderSrc, String fragmentShaderSrc)
    {
        super(vertexShaderSrc, fragmentShaderSrc);
    }

    @Override
    public final void onInit()
    {
        super.onInit();
        texelWidthLocation = GLES20.glGetUniformLocation(program, "texelWidthOffset");
        GlUtils.checkGlError("texelWidthOffset", true);
        texelHeightLocation = GLES20.glGetUniformLocation(program, "texelHeightOffset");
        GlUtils.checkGlError("texelHeightOffset", true);
        distanceNormalizationLocation = GLES20.glGetUniformLocation(program, "distanceNormalizationFactor");
        GlUtils.checkGlError("distanceNormalizationFactor", true);
    }

    @Override
    public final void onPreDraw()
    {
        super.onPreDraw();
        // Offsets are divided by 720, so a value of 1 becomes a step of 1/720 in texture space,
        // about one texel on a 720-wide image.
        // A zero offset on one axis turns this pass into a one-direction blur.
        GLES20.glUniform1f(texelWidthLocation, texelWidthOffset / 720F);
        GlUtils.checkGlError("mTexelWidthOffsetLocation", true);
        GLES20.glUniform1f(texelHeightLocation, texelHeightOffset / 720F);
        GlUtils.checkGlError("mTexelHeightOffsetLocation", true);
        // The distance factor is passed through unscaled.
        GLES20.glUniform1f(distanceNormalizationLocation, distanceFactor);
        GlUtils.checkGlError("mDistanceNormalizationFactorUniform", true);
    }

    public float texelWidthOffset;
    public float texelHeightOffset;
    public float distanceFactor;
    public int texelHeightLocation;
    public int distanceNormalizationLocation;
    public int texelWidthLocation;
}
