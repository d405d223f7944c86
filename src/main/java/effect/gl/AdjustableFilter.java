/*
 * An abstract ImageFilter whose subclasses turn one level into their shader settings. Both
 * constructors only pass the shader sources on.
 */
package effect.gl;

/**
 * A filter with one adjustable level.
 */
public abstract class AdjustableFilter extends ImageFilter {

    public AdjustableFilter(String fragmentShader) {
        super(fragmentShader);
    }

    public AdjustableFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public abstract void setLevel(float level);
}
