/*
 * A single-pass glow shader: after the base setup, each onPreDraw sets the glow colour, its
 * strength and the output size in pixels.
 */
package effect.gl;

import android.opengl.GLES20;

public final class GlowFilter extends ImageFilter {
    public GlowFilter(String frag) {
        super(frag);
    }

    @Override
    public final void onInit() {
        super.onInit();
    }

    @Override
    public final void onPreDraw() {
        super.onPreDraw();
        // Uniform locations are looked up on every frame rather than cached, and glowColor is
        // always opaque black.
        GLES20.glUniform4f(GLES20.glGetUniformLocation(this.program, "glowColor"), 0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "glow"), this.glowIntensity);
        // The output size is sent as float pixel counts, for example 720 and 1280.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "pixelWidth"), this.outputWidth);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, "pixelHeight"), this.outputHeight);
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    public float glowIntensity;
}
