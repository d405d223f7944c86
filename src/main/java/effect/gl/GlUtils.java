package effect.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Static GL helpers shared by the filters. Every call needs the GL context current on the calling
 * thread.
 */
public final class GlUtils {

    private GlUtils() {
    }

    /**
     * Logs every pending GL error under the operation name; it never throws, so drawing goes on.
     */
    public static void checkGlError(String op, boolean log) {
        int error;
        // glGetError returns one flag per call, so the loop drains every pending error; with log
        // false they are cleared without a message.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            if (log) {
                Log.e("GlUtils", op + ": glError 0x" + Integer.toHexString(error));
            }
        }
    }

    public static void deleteTexture(int textureId) {
        // 0 is never a generated texture name, so it is skipped.
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    /**
     * Generates a texture with linear filtering and edge clamping and leaves it bound to
     * GL_TEXTURE_2D.
     */
    public static int createTexture() {
        final int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Errors are only logged; the id is returned even if a call failed.
        checkGlError("createTexture", true);
        return ids[0];
    }

    /**
     * A direct, native-order copy of the array, as glVertexAttribPointer needs.
     */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        // 4 bytes per float, so 8 coordinates take 32 bytes. The buffer is direct because GL reads
        // it outside the Java heap.
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coords);
        // Rewinds after put so GL reads from the first value.
        buffer.position(0);
        return buffer;
    }

    /**
     * Uploads the bitmap into a new texture. The bitmap is left as it is, so the caller may upload
     * it again later.
     */
    public static int createBitmapTexture(Bitmap bitmap, boolean log) {
        int textureId = createTexture();
        // Uploads level 0 into the texture that createTexture left bound.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // Unbinds so later texture calls cannot change this texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        checkGlError("createBitmapTexture", log);
        return textureId;
    }

    public static int loadTexture(Bitmap bitmap, boolean log) {
        return createBitmapTexture(bitmap, log);
    }

    /**
     * Reads a raw resource as UTF-8 text, such as a shader source.
     */
    public static String readRawResource(Context context, int resId) {
        // try-with-resources closes the stream on success and on error.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            // Decoding once at the end keeps multibyte characters that straddle two chunks intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wrapped as unchecked, so callers need no catch; the message names the resource id.
            throw new RuntimeException("Could not read raw resource " + resId, e);
        }
    }
}
