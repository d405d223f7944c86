/*
 * The shader converts each pixel to YIQ and turns its (I, Q) chroma vector by hueAdjust radians,
 * keeping luma Y and chroma length, then converts back to RGB. The angle is held in degrees in
 * hue. onInit looks up the uniform location, and onPreDraw uploads the angle on every draw.
 */
package hue;

import android.opengl.GLES20;

import effect.gl.ImageFilter;

/**
 * Rotates the hue of the input by the given angle in degrees, in YIQ space.
 */
public class HueFilter extends ImageFilter {
    public float hue;
    public int hueLocation;

    public HueFilter(float hue) {
        super("precision highp float;\n" +
                "varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform mediump float hueAdjust;\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    highp float Y = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n" +
                "    highp float I = dot(color.rgb, vec3(0.595716, -0.274453, -0.321263));\n" +
                "    highp float Q = dot(color.rgb, vec3(0.211456, -0.522591, 0.311135));\n" +
                "    highp float h = atan(Q, I) - hueAdjust;\n" +
                "    highp float chroma = sqrt(I * I + Q * Q);\n" +
                "    I = chroma * cos(h);\n" +
                "    Q = chroma * sin(h);\n" +
                "    highp vec3 yiq = vec3(Y, I, Q);\n" +
                "    gl_FragColor = vec4(dot(yiq, vec3(1.0, 0.9563, 0.6210)),\n" +
                "                        dot(yiq, vec3(1.0, -0.2721, -0.6474)),\n" +
                "                        dot(yiq, vec3(1.0, -1.1070, 1.7046)), color.a);\n" +
                "}");
        this.hue = hue;
    }

    @Override
    public void onInit() {
        super.onInit();
        hueLocation = GLES20.glGetUniformLocation(program, "hueAdjust");
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // Reduced modulo 360, then converted to radians. Java's % keeps the sign, so -90 stays -90
        // (about -1.571) and 450 becomes 90 (about 1.571).
        GLES20.glUniform1f(hueLocation, (float) Math.toRadians(hue % 360F));
    }
}
