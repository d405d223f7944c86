/*
 * Draws its input through a vertex shader that multiplies each vertex by mvpMatrix and each
 * texture coordinate by textureMatrix. Both matrices start as identity, so by default the input is
 * copied unchanged. Callers change the matrices or the two vertex buffers, and onInit looks up the
 * attribute and uniform locations. onPreDraw, which bindAttribs also calls, binds the input on
 * unit 0 and uploads the buffers and matrices. disableAttribs turns the attribute arrays off again
 * and unbinds the texture.
 */
package effect.gl;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * Draws its input with a position matrix (mvpMatrix) and a texture-coordinate matrix
 * (textureMatrix), so a quad can be placed, rotated and scaled and a region of the texture picked.
 */
public class TransformFilter extends ImageFilter {
    public static final String TRANSFORM_VERTEX = "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = uMVPMatrix * position;\n" +
            "    textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n" +
            "}";

    /**
     * These start as the inherited textureCoordsBuffer and cubeVertices; assign other buffers to
     * draw a different quad or pick another region.
     */
    public FloatBuffer textureCoordBuffer = textureCoordsBuffer;
    public FloatBuffer positionBuffer = cubeVertices;
    /**
     * Column-major 4x4 matrices as android.opengl.Matrix builds them, which is why they are
     * uploaded with transpose false.
     */
    public float[] textureMatrix = new float[16];
    public float[] mvpMatrix = new float[16];
    public int positionAttribute, textureCoordAttribute, textureUniform, mvpMatrixUniform, textureMatrixUniform;

    public TransformFilter() {
        this("varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "void main()\n" +
                "{\n" +
                "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}");
    }

    public TransformFilter(String fragmentShader) {
        super(TRANSFORM_VERTEX, fragmentShader);
        Matrix.setIdentityM(textureMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    @Override
    public void onInit() {
        super.onInit();
        positionAttribute = GLES20.glGetAttribLocation(program, "position");
        textureCoordAttribute = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureUniform = GLES20.glGetUniformLocation(program, "inputImageTexture");
        mvpMatrixUniform = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        textureMatrixUniform = GLES20.glGetUniformLocation(program, "uTexMatrix");
    }

    @Override
    public void bindAttribs() {
        // Attribute setup lives in onPreDraw, so binding attributes runs the whole pre-draw step,
        // including super.onPreDraw.
        onPreDraw();
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // The input is always put on unit 0, and the sampler uniform is pointed at that unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        GLES20.glUniform1i(textureUniform, 0);
        // Both buffers are read as coordsPerVertex floats per vertex, tightly packed (stride 0).
        GLES20.glVertexAttribPointer(positionAttribute, coordsPerVertex, GLES20.GL_FLOAT, false, 0, positionBuffer);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glVertexAttribPointer(textureCoordAttribute, coordsPerVertex, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordAttribute);
        GLES20.glUniformMatrix4fv(mvpMatrixUniform, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(textureMatrixUniform, 1, false, textureMatrix, 0);
        GlUtils.checkGlError("onPreDraw", true);
    }

    @Override
    public void disableAttribs() {
        GLES20.glDisableVertexAttribArray(positionAttribute);
        GLES20.glDisableVertexAttribArray(textureCoordAttribute);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
