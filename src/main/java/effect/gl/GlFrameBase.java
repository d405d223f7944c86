/*
 * Draws a textured quad with one shader program, either to the currently bound framebuffer or to
 * its own FrameBufferHolder. The program is built lazily: draw calls initProgram on first use,
 * which compiles and links the two sources and looks up the position, inputTextureCoordinate and
 * inputImageTexture locations, so any shader pair passed in must declare those names. Callers set
 * the input texture through setInputTexture or setTextureUnit and the size through setFrameSize
 * before renderToFrameBuffer. destroy deletes the GL objects, while reset only forgets them.
 */
package effect.gl;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.FloatBuffer;

public class GlFrameBase {
    /**
     * Vertex order is bottom-left, bottom-right, top-left, top-right, matching cubeVertices, so a
     * four-vertex triangle strip maps the whole texture onto the whole quad.
     */
    public static final float[] textureCoords = new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };
    /**
     * Filled with the 4x4 identity by the static block at the end of the class.
     */
    public static final float[] identityMatrix;

    public static final FloatBuffer cubeVertices = GlUtils.createFloatBuffer(new float[]{
            -1.0f,-1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    });

    /**
     * The full quad with x negated, so drawn with textureCoordsBuffer the image appears mirrored
     * left to right.
     */
    public static final FloatBuffer cubeVerticesMirrored = GlUtils.createFloatBuffer(new float[]{
            1.0f,-1.0f,
            -1.0f, -1.0f,
            1.0f, 1.0f,
            -1.0f, 1.0f
    });

    /**
     * The full quad with y negated, which turns the drawn image upside down.
     */
    public static final FloatBuffer cubeVerticesFlipped = GlUtils.createFloatBuffer(new float[]{
            -1.0f,1.0f,
            1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, -1.0f
    });


    public static final FloatBuffer textureCoordsBuffer = GlUtils.createFloatBuffer(textureCoords);

    static {
        // horizontally flipped texture coordinates; the buffer is created but not kept
        GlUtils.createFloatBuffer(new float[]{
                1.0f, 0.0f,
                0.0f, 0.0f,
                1.0f, 1.0f,
                0.0f, 1.0f
        });
    }

    /**
     * textureCoords with t reversed, giving (0,1), (1,1), (0,0), (1,0), which flips the sampled
     * image vertically.
     */
    public static final FloatBuffer rotatedTextureCoordsBuffer = GlUtils.createFloatBuffer(new float[]{
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    });


    /**
     * Returns a nonzero compiled shader or throws; on a compile error the shader is deleted first,
     * and the message carries the info log and the full source.
     */
    public static int loadShader(int shaderType, String source){
        int shader = GLES20.glCreateShader(shaderType);
        if (shader == 0) throw new RuntimeException("loadShader, glCreateShader error");
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);

        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String msg = "Could not compile shader " + shaderType +
                    ": " + GLES20.glGetShaderInfoLog(shader)+
                    "\nSource : " + source;
            GLES20.glDeleteShader(shader);
            Log.e("GLFrameBase", msg);
            throw new RuntimeException(msg);
        }

        return shader;
    }

    /**
     * Uploads exactly one vec3, so only the first three floats of vec are read.
     */
    public static void uploadVec3(int targetHandle, float[] vec) {
        GLES20.glUniform3fv(targetHandle, 1, FloatBuffer.wrap(vec));
    }

    public final String vertexShader;
    public final String fragmentShader;

    /**
     * Zero means no linked program; initProgram builds it on first draw, and destroy and reset set
     * it back to zero.
     */
    public int program;
    public int positionLocation;
    public int inputImageTextureLocation;
    public int textureCoordLocation;

    public final FloatBuffer vertexBuffer, textureBuffer, rotatedTextureBuffer;
    public final int coordsPerVertex;
    public final int vertexCount;

    public final FrameBufferHolder frameBuffer;


    /**
     * Starts false; the constructor sets it from isReady, which returns this same field unless a
     * subclass overrides it.
     */
    public boolean ready = false;

    public int width, height;
    public boolean initialized = false;
    /**
     * Texture that bindAttribs binds on unit 0 for sampling.
     */
    public int inputTextureId = 0;

    public GlFrameBase() {
        // Default pass-through shaders copy the input texture unchanged; their attribute and
        // uniform names are exactly the ones initProgram looks up.
        this("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}");
    }

    public GlFrameBase(final String vertexShader, final String fragmentShader){
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;

        // Every instance refers to the same static buffer objects, so their contents and positions
        // are shared across instances.
        vertexBuffer = cubeVertices;
        textureBuffer = textureCoordsBuffer;
        rotatedTextureBuffer = rotatedTextureCoordsBuffer;
        coordsPerVertex = 2;
        vertexCount = 4;
        frameBuffer = new FrameBufferHolder();
        ready = isReady();
    }

    /**
     * Deletes the framebuffer and program, then reset zeroes the remaining state so a later draw
     * builds everything again.
     */
    public void destroy() {
        frameBuffer.release();

        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }

        reset();
    }

    /**
     * Binds this object's framebuffer but sets no viewport, so the caller must. If setFrameSize
     * has not run, the id is 0 and the draw goes to the default framebuffer.
     */
    public synchronized void renderToFrameBuffer() {


        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, getFrameBuffer().framebufferId);
        GlUtils.checkGlError("glBindFramebuffer", true);

        draw();


    }

    /**
     * Returns without drawing while program is 0; the four-vertex strip forms two triangles
     * covering the quad.
     */
    public final void draw() {
        if(!initialized)   {
            initProgram();
            String error = "onInit - " + this.getClass().getSimpleName();
            GlUtils.checkGlError(error, true);
        }
        if(program == 0){
            Log.e("GLFrameBase","program is invalid!!");
            return;
        }

        GLES20.glUseProgram(program);
        GlUtils.checkGlError("glUseProgram", true);

        bindAttribs();

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
        GlUtils.checkGlError("glDrawArrays", true);
        disableAttribs();

    }

    public FrameBufferHolder getFrameBuffer() {
        return frameBuffer;
    }


    /**
     * Default 0; setTextureUnit passes it on as the texture unit, and GridFilter treats a nonzero
     * value as a filter that needs the grid's full input texture.
     */
    public int getExtraValue() {
        return 0;
    }

    public FloatBuffer getTextureBuffer(){
        return textureBuffer;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    // forgets GL handles without deleting them
    public void reset() {
        // Clearing initialized makes the next draw run initProgram again, and because program is
        // also 0 it builds a new program.
        initialized = false;
        program = 0;
        width = 0;
        height = 0;
        FrameBufferHolder frameBuffer = this.frameBuffer;
        frameBuffer.width = 0;
        frameBuffer.height = 0;
        frameBuffer.framebufferId = 0;
        frameBuffer.textureId = 0;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The two stages are guarded separately: compile and link run only while program is 0, and the
     * location lookups run only while initialized is false; every failure path throws.
     */
    public void initProgram(){
            // create program
        if(program == 0) {
            // load vertex shader
            int vertexShaderId = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
            if (vertexShaderId == 0) {
                Log.e("GLFrameBase", "createProgram: failed to load vertex shader [" + vertexShaderId + "]");
                throw new RuntimeException("vertexShader: " + vertexShader);
            }

            // load pixel shader
            int pixelShaderId;
            try {
                pixelShaderId = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
            } catch (RuntimeException e) {
                // Without this, a fragment compile failure would leave the already compiled vertex
                // shader allocated.
                GLES20.glDeleteShader(vertexShaderId);
                throw e;
            }
            if (pixelShaderId == 0) {
                Log.e("GLFrameBase", "createProgram: failed to load fragment shader [" + pixelShaderId + "]");
                throw new RuntimeException("fragmentShader: " + fragmentShader);
            }

            final int programObjectId = GLES20.glCreateProgram();

            if (programObjectId == 0) {
                Log.e("GLFrameBase", "createProgram: create program failed !!");
                throw new RuntimeException("glCreateProgram");
            }

            // attach shader to program
            GLES20.glAttachShader(programObjectId, vertexShaderId);
            String error = "glAttachShader(vertexShader)" + " in " + getClass().getSimpleName() + " = \n" + vertexShader;
            GlUtils.checkGlError(error, true);

            GLES20.glAttachShader(programObjectId, pixelShaderId);
            error = "glAttachShader(pixelShader)" + " in " + getClass().getSimpleName() + " = \n" + fragmentShader;
            GlUtils.checkGlError(error, true);

            GLES20.glLinkProgram(programObjectId);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programObjectId, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Log.e("GLFrameBase", "Could not link program: ");
                Log.e("GLFrameBase", GLES20.glGetProgramInfoLog(programObjectId));
                GLES20.glDeleteProgram(programObjectId);
                GLES20.glDeleteShader(vertexShaderId);
                GLES20.glDeleteShader(pixelShaderId);
                Log.e("GLFrameBase", "createProgram: create program failed linkStatus is not GL_TRUE");
                throw new RuntimeException("glLinkProgram");
            }

            // After a successful link, deletion only flags the shaders; they stay attached and are
            // freed together with the program.
            GLES20.glDeleteShader(vertexShaderId);
            GLES20.glDeleteShader(pixelShaderId);

            program = programObjectId;

            GlUtils.checkGlError("mProgram", true);
        }

        if(!initialized) {

            GlUtils.checkGlError("start init", true);
            // Returns -1 when the linked program has no active attribute of that name, so custom
            // shaders must keep these names.
            positionLocation = GLES20.glGetAttribLocation(program, "position");
            GlUtils.checkGlError("position", true);

            textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
            GlUtils.checkGlError("inputTextureCoordinate", true);

            inputImageTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
            GlUtils.checkGlError("inputImageTexture", true);
        }
        else Log.e("GLFrameBase","program is already created");

        initialized = true;

    }
    /**
     * Undoes bindAttribs, including the texture binding on the active unit, so a later draw does
     * not inherit this filter's state.
     */
    public void disableAttribs(){
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GlUtils.checkGlError("onPostDraw", true);
    }

    /**
     * Always uses texture unit 0, whatever unit setInputTexture received; stride 0 means the two
     * floats per vertex are tightly packed.
     */
    public void bindAttribs(){
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
        GLES20.glUniform1i(inputImageTextureLocation, 0);

        GLES20.glVertexAttribPointer(positionLocation, coordsPerVertex,
                GLES20.GL_FLOAT, false, 0, getVertexBuffer());
        GLES20.glEnableVertexAttribArray(positionLocation);

        GLES20.glVertexAttribPointer(textureCoordLocation, coordsPerVertex,
                GLES20.GL_FLOAT, false, 0, getTextureBuffer());

        GLES20.glEnableVertexAttribArray(textureCoordLocation);
        GlUtils.checkGlError("onPreDraw", true);
    }

    /**
     * The unit passed on is the value of getExtraValue, which is 0 unless a subclass overrides it.
     */
    public final void setTextureUnit(int textureId) {
        final int texUnit = getExtraValue();
        setInputTexture(textureId, texUnit);
    }

    /**
     * The base class stores only the id and ignores textureUnit; bindAttribs binds the texture on
     * unit 0.
     */
    public void setInputTexture(int textureId, int textureUnit) {
        if (textureId != inputTextureId) {
            this.inputTextureId = textureId;
        }
    }
    /**
     * Stores the size for the caller's viewport and hands it to allocate, which does nothing if
     * the size is unchanged.
     */
    public void setFrameSize(final int width, final int height) {
        this.width = width;
        this.height = height;
        frameBuffer.allocate(width, height);
    }

    static {
        identityMatrix = new float[16];
        Matrix.setIdentityM(identityMatrix, 0);
    }
}
