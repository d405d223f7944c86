/*
 * Replaces GLES20's static calls under Robolectric so filter tests run without a GPU. One counter
 * supplies every framebuffer, texture, shader and program id, and uniform names get locations on
 * first lookup. Each uniform set and each draw is appended to calls in order. All state is static
 * and shared between tests, so tests call reset() before use.
 */
package effect.gl;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * GLES20 for tests: hands out ids, gives each uniform name a location and records uniform values,
 * draws and deleted textures. failCompile and framebufferStatus let a test make GL fail.
 */
@Implements(GLES20.class)
public class RecordingGles20 {
    /**
     * The position of a name plus 1 is its uniform location, so locations start at 1 and a name
     * gets the same location in every program.
     */
    public static final List<String> uniformNames = new ArrayList<>();
    public static final List<String> calls = new ArrayList<>();
    public static final List<Integer> deletedTextures = new ArrayList<>();
    public static int draws, nextId;
    public static boolean failCompile;
    public static int framebufferStatus;

    public static void reset() {
        uniformNames.clear();
        calls.clear();
        deletedTextures.clear();
        draws = 0;
        nextId = 0;
        failCompile = false;
        // The default status is complete, so framebuffer allocation succeeds unless a test sets
        // another status.
        framebufferStatus = GLES20.GL_FRAMEBUFFER_COMPLETE;
    }

    /** The values set for the uniform, in call order. */
    public static List<String> values(String name) {
        List<String> out = new ArrayList<>();
        for (String call : calls) {
            // The "=" in the prefix stops a name from matching a longer name that begins with it;
            // "draw" entries have no "=" and are skipped.
            if (call.startsWith(name + "=")) out.add(call.substring(name.length() + 1));
        }
        return out;
    }

    @Implementation
    protected static void glGenFramebuffers(int n, int[] ids, int offset) {
        // Ids come from the shared counter, so after reset the first id is 1 and no two objects
        // share an id; tests rely on ids never being 0.
        for (int i = 0; i < n; i++) ids[offset + i] = ++nextId;
    }

    @Implementation
    protected static void glGenTextures(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) ids[offset + i] = ++nextId;
    }

    @Implementation
    protected static void glDeleteTextures(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) deletedTextures.add(ids[offset + i]);
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return ++nextId;
    }

    @Implementation
    protected static int glCreateProgram() {
        return ++nextId;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        // Writes 0 for every query when failCompile is set and 1 otherwise, so compilation
        // succeeds unless a test asks otherwise; the program query below always reports 1.
        params[offset] = failCompile ? 0 : 1;
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        // A fixed log, which the compile failure test looks for in the thrown message.
        return "ERROR: 0:1: syntax error";
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        params[offset] = 1;
    }

    @Implementation
    protected static int glCheckFramebufferStatus(int target) {
        return framebufferStatus;
    }

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        if (!uniformNames.contains(name)) uniformNames.add(name);
        return uniformNames.indexOf(name) + 1;
    }

    @Implementation
    protected static void glUniform1f(int location, float x) {
        // A location of 0 or less is not recorded; otherwise, for example, location 1 named
        // "contrast" set to 2 logs "contrast=2.0".
        if (location > 0) calls.add(uniformNames.get(location - 1) + "=" + x);
    }

    @Implementation
    protected static void glUniform1i(int location, int x) {
        if (location > 0) calls.add(uniformNames.get(location - 1) + "=" + x);
    }

    @Implementation
    protected static void glUniform2f(int location, float x, float y) {
        if (location > 0) calls.add(uniformNames.get(location - 1) + "=" + x + "," + y);
    }

    /** Records the matrix's x translation. */
    @Implementation
    protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
        // Index 12 in column-major order; an identity matrix logs "0.0".
        if (location > 0) calls.add(uniformNames.get(location - 1) + "=" + value[offset + 12]);
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        draws++;
        // The "draw" marker keeps draws in sequence with the uniform entries in calls.
        calls.add("draw");
    }
}
