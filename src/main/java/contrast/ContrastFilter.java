/*
 * Applies contrast in a fragment shader that keeps alpha. The uniform location is looked up once
 * after linking, and the field's current value is uploaded before every draw. A change to contrast
 * therefore shows on the next frame.
 */
package contrast;

import android.opengl.GLES20;

import effect.gl.ImageFilter;

/**
 * Scales each channel's distance from mid grey: (c - 0.5) * contrast + 0.5.
 */
public class ContrastFilter extends ImageFilter {
    public float contrast;
    public int contrastLocation;

    /**
     * With contrast 2, a channel of 0.75 becomes 1.0 and 0.25 becomes 0.0; contrast 1 leaves the
     * image as it is, and 0 gives flat grey.
     */
    public ContrastFilter(float contrast) {
        super("varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform lowp float contrast;\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    gl_FragColor = vec4((color.rgb - vec3(0.5)) * contrast + vec3(0.5), color.a);\n" +
                "}");
        this.contrast = contrast;
    }

    @Override
    public void onInit() {
        super.onInit();
        contrastLocation = GLES20.glGetUniformLocation(program, "contrast");
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // Runs with the program in use, as glUniform1f needs.
        GLES20.glUniform1f(contrastLocation, contrast);
    }
}
