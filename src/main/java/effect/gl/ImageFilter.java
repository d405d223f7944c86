package effect.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.List;

/**
 * A filter stage: draws its input through its program into its own frame buffer, whose texture is
 * the next stage's input. Slot 0 is the source texture; slots 1 and up are extra inputs bound to the
 * samplers inputImageTexture2, inputImageTexture3 and so on.
 */
public class ImageFilter extends GlFrameBase {
    /**
     * Texture coordinates pass through unchanged, so the quad maps the whole input onto the
     * output.
     */
    public static final String DEFAULT_VERTEX = "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    public int inputTexture;
    // The output is the frame buffer of GlFrameBase, so draw() and renderToFrameBuffer() share it.
    public final FrameBufferHolder outputFrameBuffer = frameBuffer;
    public final FrameBufferHolder framebuffer = outputFrameBuffer;
    public int outputWidth, outputHeight;
    public boolean running;
    public float intensity;
    public boolean debug = false;
    // Tasks run on the GL thread before the next draw, such as deleting a replaced texture.
    public List<Runnable> pendingTasks;
    public FloatBuffer groupCubeBuffer = cubeVertices;
    public FloatBuffer groupTextureBuffer = textureCoordsBuffer;
    public final int[] extraTextures = new int[3];

    public ImageFilter() {
        super();
    }

    public ImageFilter(String fragmentShader) {
        super(DEFAULT_VERTEX, fragmentShader);
    }

    public ImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void initProgram() {
        // Read before super.initProgram(), so onInit and onInitialized run only when the program
        // was not yet initialized, not on every call.
        boolean first = !initialized;
        super.initProgram();
        if (first) {
            onInit();
            onInitialized();
        }
    }

    @Override
    public void bindAttribs() {
        super.bindAttribs();
        onPreDraw();
    }

    /**
     * Runs once after the program is linked, so uniform locations can be looked up here.
     */
    public void onInit() {
    }

    /**
     * Runs after the program is in use and before the draw call.
     */
    public void onPreDraw() {
        if (pendingTasks != null && !pendingTasks.isEmpty()) {
            // Iterates a copy, so a task may change the list without breaking the loop.
            for (Runnable task : pendingTasks.toArray(new Runnable[0])) {
                task.run();
            }
            pendingTasks.clear();
        }
        // Slot 0 is left to the base class. Slot 1 binds to unit 1 as inputImageTexture2 and slot
        // 2 to unit 2 as inputImageTexture3. A zero entry is skipped.
        for (int slot = 1; slot < extraTextures.length; slot++) {
            if (extraTextures[slot] != 0) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + slot);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, extraTextures[slot]);
                GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture" + (slot + 1)), slot);
            }
        }
        // Unit 0 is left active, so later binds go to the source texture's unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    public void onDraw() {
        // The viewport is set on every draw because another stage may have set a different size.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFrameBuffer.framebufferId);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        draw();
    }

    public FrameBufferHolder getOutput() {
        return outputFrameBuffer;
    }

    public FrameBufferHolder getFramebuffer() {
        return framebuffer;
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        setFrameSize(width, height);
    }

    // forgets GL handles without deleting them
    public void clearState() {
        reset();
        running = false;
    }

    @Override
    public void destroy() {
        super.destroy();
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void onInitialized() {
        running = true;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public boolean isEnabled() {
        return true;
    }

    @Override
    public void setInputTexture(int textureId, int slot) {
        if (slot == 0) {
            inputTexture = textureId;
            super.setInputTexture(textureId, 0);
        } else {
            // Slots above 2 throw ArrayIndexOutOfBoundsException, since extraTextures has three
            // entries.
            extraTextures[slot] = textureId;
        }
    }

    /**
     * Number of extra inputs that take the group input; such a filter gets the group input in slot
     * 0 and the chain texture in the slot after.
     */
    public int getExtraInputCount() {
        return 0;
    }

    @Override
    public int getExtraValue() {
        return getExtraInputCount();
    }

    public void setSourceTexture(int textureId) {
        // With no extra inputs the source goes to slot 0. With two, as in ThreeInputFilter, it
        // goes to slot 2.
        setInputTexture(textureId, getExtraInputCount());
    }
}
