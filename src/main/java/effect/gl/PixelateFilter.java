/*
 * A fragment shader snaps each texture coordinate to the centre of its block, so every pixel in a
 * block samples the same texel. The level is stored by the constructor or setLevel, and onInit
 * looks up the two uniform locations. onPreDraw turns the level into a block size and passes the
 * output's height-to-width ratio, so blocks come out square on screen.
 */
package effect.gl;

import android.opengl.GLES20;

/**
 * Pixelates the input into square blocks; level 1 makes a block 1/20 of the width.
 */
public class PixelateFilter extends AdjustableFilter {
    public float level;
    public int blockSizeLocation;
    public int aspectRatioLocation;

    public PixelateFilter(float level) {
        super("varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform highp float blockSize;\n" +
                "uniform highp float aspectRatio;\n" +
                "void main()\n" +
                "{\n" +
                "    highp vec2 size = vec2(blockSize, blockSize / aspectRatio);\n" +
                "    highp vec2 coord = size * (floor(textureCoordinate / size) + 0.5);\n" +
                "    gl_FragColor = texture2D(inputImageTexture, coord);\n" +
                "}");
        this.level = level;
    }

    @Override
    public void setLevel(float level) {
        this.level = level;
    }

    @Override
    public void onInit() {
        super.onInit();
        blockSizeLocation = GLES20.glGetUniformLocation(program, "blockSize");
        aspectRatioLocation = GLES20.glGetUniformLocation(program, "aspectRatio");
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // Block width in texture units: level 1 gives 0.05, so 20 blocks fit across the width.
        GLES20.glUniform1f(blockSizeLocation, level / 20F);
        // The shader divides blockSize by this ratio to get the block height. For a 1000x500
        // output the ratio is 0.5, so a 0.05-wide block is 0.1 tall, which is 50 px in both
        // directions. Before the output size is known the ratio falls back to 1.
        GLES20.glUniform1f(aspectRatioLocation,
                outputWidth > 0 && outputHeight > 0 ? (float) outputHeight / outputWidth : 1F);
    }
}
