/*
 * An ImageFilter that exposes the inherited identityMatrix as defaultMatrix.
 */
package effect.gl;

public class BaseFilter extends ImageFilter {
    public static final float[] defaultMatrix = identityMatrix;

    public BaseFilter() {
        super();
    }
}
