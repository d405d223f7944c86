/*
 * Warms an image by raising each pixel's red and lowering its blue by the warmth value, clamped to
 * 0..1, with green and alpha kept.
 */
package warmth;

import android.opengl.GLES20;

import effect.gl.ImageFilter;

/**
 * Warms the input by the inherited intensity: red goes up and blue goes down by that amount.
 */
public class WarmthFilter extends ImageFilter {
    public int warmthLocation;

    public WarmthFilter(float warmth) {
        super("varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform lowp float warmth;\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    gl_FragColor = vec4(clamp(color.rgb + vec3(warmth, 0.0, -warmth), 0.0, 1.0), color.a);\n" +
                "}");
        this.intensity = warmth;
    }

    @Override
    public void onInit() {
        super.onInit();
        warmthLocation = GLES20.glGetUniformLocation(program, "warmth");
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // The constructor's value lives in the inherited intensity and is sent before each draw.
        // For example, 0.1 turns (0.95, 0.5, 0.05) into (1.0, 0.5, 0.0).
        GLES20.glUniform1f(warmthLocation, intensity);
    }
}
