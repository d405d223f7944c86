/*
 * Turns the input into a soft grey mask for other passes to read. The fragment shader averages the
 * pixel with four neighbours four texels away to the left, right, up and down. It then weights the
 * mean by the 0.299, 0.587 and 0.114 luma factors and writes the result to all three channels with
 * full alpha. onInit finds the texelSize uniform once, and onPreDraw fills it from the output size
 * before each draw.
 */
package softfocus;

import android.opengl.GLES20;

import effect.gl.ImageFilter;

/**
 * Blurs the luminance of the input over a small neighbourhood and writes it as grey, so any
 * channel (PhotoFilterGroup reads blue) is a soft mask: bright areas give 1, dark areas 0.
 */
public class SoftFocusFilter extends ImageFilter {
    public int texelSizeLocation;

    public SoftFocusFilter() {
        super("varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform highp vec2 texelSize;\n" +
                "void main()\n" +
                "{\n" +
                "    highp vec2 offset = texelSize * 4.0;\n" +
                "    lowp vec3 sum = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(offset.x, 0.0)).rgb;\n" +
                "    sum += texture2D(inputImageTexture, textureCoordinate - vec2(offset.x, 0.0)).rgb;\n" +
                "    sum += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, offset.y)).rgb;\n" +
                "    sum += texture2D(inputImageTexture, textureCoordinate - vec2(0.0, offset.y)).rgb;\n" +
                "    lowp float mask = dot(sum / 5.0, vec3(0.299, 0.587, 0.114));\n" +
                "    gl_FragColor = vec4(vec3(mask), 1.0);\n" +
                "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        // The lookup reads the inherited program, so it comes after super.onInit().
        texelSizeLocation = GLES20.glGetUniformLocation(program, "texelSize");
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // A texel is 1/size in texture units: a width of 400 gives 0.0025 and a sample offset of
        // 0.01. A zero size sends 0 instead of an infinite step, so all five samples fall on the
        // centre.
        GLES20.glUniform2f(texelSizeLocation, outputWidth > 0 ? 1F / outputWidth : 0F,
                outputHeight > 0 ? 1F / outputHeight : 0F);
    }
}
