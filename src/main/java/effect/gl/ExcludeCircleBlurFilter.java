/*
 * A two-input blend that keeps one input inside a circle and fades to the other outside it. onInit
 * must run before onPreDraw, which pushes the radius, ramp width, aspect ratio and centre point
 * into the shader on every draw.
 */
package effect.gl;

import android.graphics.PointF;
import android.opengl.GLES20;

public final class ExcludeCircleBlurFilter extends GlFilter
{
    public ExcludeCircleBlurFilter()
    {
        // The mix weight is a smoothstep from radius minus blur size up to radius. With radius
        // 0.46875 and blur size 0.09375, distances under 0.375 take the first texture, distances
        // over 0.46875 take the second, and 0.421875 gives an even mix. The y remap y*ar + 0.5 -
        // 0.5*ar keeps y = 0.5 fixed and is the identity when ar is 1.
        super("varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\n\nuniform lowp float excludeCircleRadius;\nuniform lowp vec2 excludeCirclePoint;\nuniform lowp float excludeBlurSize;\nuniform highp float aspectRatio;\n\nvoid main()\n{\n   lowp vec4 sharpImageColor = texture2D(inputImageTexture, textureCoordinate);\n   lowp vec4 blurredImageColor = texture2D(inputImageTexture2, textureCoordinate);\n   \n   highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n   highp float distanceFromCenter = distance(excludeCirclePoint, textureCoordinateToUse);\n   \n   gl_FragColor = mix(sharpImageColor, blurredImageColor, smoothstep(excludeCircleRadius - excludeBlurSize, excludeCircleRadius, distanceFromCenter));\n}");
        aspectRatio = 1.0F;
        excludeBlurSize = 0.09375F;
    }

    @Override
    public final void onInit()
    {
        super.onInit();
        excludeCircleRadiusLocation = GLES20.glGetUniformLocation(program, "excludeCircleRadius");
        excludeBlurSizeLocation = GLES20.glGetUniformLocation(program, "excludeBlurSize");
        aspectRatioLocation = GLES20.glGetUniformLocation(program, "aspectRatio");
        excludeCirclePointLocation = GLES20.glGetUniformLocation(program, "excludeCirclePoint");
    }

    @Override
    public final void onPreDraw()
    {
        super.onPreDraw();
        GLES20.glUniform1f(excludeCircleRadiusLocation, excludeCircleRadius);
        GLES20.glUniform1f(excludeBlurSizeLocation, excludeBlurSize);
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
        // excludeCirclePoint has no default, so it must be set before the first draw or this line
        // throws NullPointerException.
        GLES20.glUniform2f(excludeCirclePointLocation, excludeCirclePoint.x, excludeCirclePoint.y);
    }

    public int aspectRatioLocation;
    public int excludeBlurSizeLocation;
    public int excludeCirclePointLocation;
    public int excludeCircleRadiusLocation;
    /**
     * Fixed at 1 in the constructor, so distances are measured in plain texture units on both
     * axes.
     */
    public final float aspectRatio;
    public PointF excludeCirclePoint;
    public final float excludeBlurSize;
    public float excludeCircleRadius;
}
