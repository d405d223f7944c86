package effect.gl;

import java.nio.FloatBuffer;

/**
 * A filter with one fragment shader over the default vertex shader. By default it takes the group
 * input in slot 0 and the chain texture in slot 1.
 */
public class GlFilter extends ImageFilter {
    public boolean flipTexture = false;
    public int programId;

    public GlFilter(String fragmentShader) {
        super(fragmentShader);
    }

    public int getFilterType() {
        // Also used as the extra input count, so a subclass returning 2 asks for two extra inputs.
        return 1;
    }

    @Override
    public int getExtraInputCount() {
        return getFilterType();
    }

    @Override
    public FloatBuffer getTextureBuffer() {
        // Read when drawing, so flipTexture must be set before the draw it should affect.
        return flipTexture ? rotatedTextureBuffer : textureBuffer;
    }

    @Override
    public void onInit() {
        super.onInit();
        // program is only ready after super.onInit, so it is copied afterwards.
        programId = program;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the base teardown, as a hook for subclasses.
        onDestroyed();
    }

    public void onDestroyed() {
    }
}
