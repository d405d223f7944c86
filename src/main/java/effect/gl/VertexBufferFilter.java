/*
 * A BaseFilter subclass whose only state is a public vertex buffer, returned by getVertexBuffer.
 */
package effect.gl;

import java.nio.FloatBuffer;

public final class VertexBufferFilter extends BaseFilter
{

    public VertexBufferFilter()
    {
    }

    @Override
    public final FloatBuffer getVertexBuffer()
    {
        // Null until a caller assigns the field.
        return vertexBuffer;
    }

    @Override
    public final void onOutputSizeChanged(int width, int height)
    {
        // throw null raises NullPointerException, so every resize call on this filter throws.
        throw null;
    }

    public FloatBuffer vertexBuffer;
}
