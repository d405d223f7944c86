/*
 * Blends each pixel between its luminance grey and its own colour by the saturation uniform,
 * keeping alpha. The saturation value is set in the constructor, its location is found in onInit,
 * and it is uploaded on every onPreDraw.
 */
package saturation;

import android.opengl.GLES20;

import effect.gl.ImageFilter;

/**
 * Mixes each pixel between its luminance grey (0) and itself (1); above 1 it saturates.
 */
public class SaturationFilter extends ImageFilter {
    public float saturation;
    public int saturationLocation;

    public SaturationFilter(float saturation) {
        super("varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform lowp float saturation;\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    lowp float luminance = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n" +
                "    gl_FragColor = vec4(mix(vec3(luminance), color.rgb, saturation), color.a);\n" +
                "}");
        this.saturation = saturation;
    }

    @Override
    public void onInit() {
        super.onInit();
        saturationLocation = GLES20.glGetUniformLocation(program, "saturation");
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // At 0.5, mix halves each pixel's distance from grey: pure red (1,0,0) has luminance
        // 0.2125 and becomes about (0.606, 0.106, 0.106).
        GLES20.glUniform1f(saturationLocation, saturation);
    }
}
