/*
 * Builds a 256-entry lookup table from the curve points with a natural cubic spline. It uploads
 * the table as a 256x1 texture with equal R, G and B, and the shader indexes it by each channel's
 * value. setCurvePoints fills curve and raises curveChanged. onPreDraw uploads again only when
 * that flag is set or no texture exists yet, then registers the texture as the input in slot 1.
 * clearState drops the texture handle and destroy deletes the texture.
 */
package effect.gl;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Maps each colour channel through a 256-entry curve, interpolated with a natural cubic spline
 * through the curve points and uploaded as a 256x1 texture on sampler inputImageTexture2.
 */
public class ToneCurveFilter extends ImageFilter {
    /**
     * Output level 0..255 for each input level, shared by the red, green and blue channels.
     */
    public final int[] curve = new int[256];
    public boolean curveChanged = true;
    public int curveTexture;

    public ToneCurveFilter() {
        super("varying highp vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "void main()\n" +
                "{\n" +
                "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "    lowp float r = texture2D(inputImageTexture2, vec2(color.r, 0.5)).r;\n" +
                "    lowp float g = texture2D(inputImageTexture2, vec2(color.g, 0.5)).g;\n" +
                "    lowp float b = texture2D(inputImageTexture2, vec2(color.b, 0.5)).b;\n" +
                "    gl_FragColor = vec4(r, g, b, color.a);\n" +
                "}");
        // Identity curve: with only the points (0,0) and (1,1) there are no interior points, so m
        // stays zero and the table is y = x.
        setCurvePoints(new PointF[]{new PointF(0f, 0f), new PointF(1f, 1f)});
    }

    /**
     * Points are in 0..1 and sorted by x. Values left of the first point and right of the last one
     * keep the end points' levels.
     */
    public void setCurvePoints(PointF[] points) {
        int n = points.length;
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            // Scaled to 0..255 so that x lines up with the table index i used below.
            x[i] = points[i].x * 255.0;
            y[i] = points[i].y * 255.0;
        }
        // second derivatives of the natural spline (zero at both ends), by the tridiagonal solve
        double[] m = new double[n];
        // With one or two points there are no interior unknowns, so m stays all zero and each
        // segment is a straight line.
        if (n > 2) {
            double[] diag = new double[n];
            double[] rhs = new double[n];
            // Forward elimination of the tridiagonal system. Row i has diagonal 2(h0+h1) and
            // off-diagonals h0 and h1, and subtracting the previous row scaled by h0/diag[i-1]
            // removes the sub-diagonal term.
            for (int i = 1; i < n - 1; i++) {
                double h0 = x[i] - x[i - 1];
                double h1 = x[i + 1] - x[i];
                diag[i] = 2.0 * (h0 + h1);
                rhs[i] = 6.0 * ((y[i + 1] - y[i]) / h1 - (y[i] - y[i - 1]) / h0);
                if (i > 1) {
                    double factor = h0 / diag[i - 1];
                    diag[i] -= factor * h0;
                    rhs[i] -= factor * rhs[i - 1];
                }
            }
            // Back substitution from the last interior row. Row n-2 has no right-hand term because
            // m[n-1] is fixed at zero for a natural spline.
            for (int i = n - 2; i >= 1; i--) {
                double h1 = x[i + 1] - x[i];
                m[i] = (rhs[i] - (i < n - 2 ? h1 * m[i + 1] : 0.0)) / diag[i];
            }
        }
        // segment only moves forward as i rises, so the whole table is filled in one pass over the
        // points.
        int segment = 0;
        for (int i = 0; i < 256; i++) {
            double value;
            if (i <= x[0]) {
                value = y[0];
            } else if (i >= x[n - 1]) {
                value = y[n - 1];
            } else {
                // Advances to the segment whose right end is at or past i. The checks i > x[0] and
                // i < x[n-1] keep segment + 1 inside the arrays.
                while (i > x[segment + 1]) {
                    segment++;
                }
                double h = x[segment + 1] - x[segment];
                // a and b are the weights of the left and right knots and sum to 1. The cubic term
                // adds the spline's curvature and is zero at both knots, because a^3 - a is 0 when
                // a is 0 or 1.
                double a = (x[segment + 1] - i) / h;
                double b = (i - x[segment]) / h;
                value = a * y[segment] + b * y[segment + 1]
                        + ((a * a * a - a) * m[segment] + (b * b * b - b) * m[segment + 1]) * h * h / 6.0;
            }
            // Clamped because the spline can overshoot between points, for example dipping below 0
            // next to a steep rise.
            curve[i] = (int) Math.round(Math.min(255.0, Math.max(0.0, value)));
        }
        curveChanged = true;
    }

    @Override
    public void onPreDraw() {
        if (curveChanged || curveTexture == 0) {
            // Each table entry becomes one RGBA texel (value, value, value, 255), 1024 bytes in
            // all.
            ByteBuffer pixels = ByteBuffer.allocateDirect(256 * 4);
            for (int value : curve) {
                pixels.put((byte) value).put((byte) value).put((byte) value).put((byte) 255);
            }
            // Rewound so the upload reads the buffer from its first byte.
            pixels.position(0);
            // unit 1, so the input bound to unit 0 stays in place
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            if (curveTexture == 0) {
                curveTexture = GlUtils.createTexture();
            } else {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture);
            }
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            GlUtils.checkGlError("toneCurve", true);
            // Registered as the slot-1 input before super.onPreDraw runs.
            setInputTexture(curveTexture, 1);
            curveChanged = false;
        }
        super.onPreDraw();
    }

    @Override
    public void clearState() {
        super.clearState();
        // Zeroing the handle makes the next onPreDraw create a new texture and upload the curve
        // again, even if curveChanged is false.
        curveTexture = 0;
    }

    @Override
    public void destroy() {
        GlUtils.deleteTexture(curveTexture);
        curveTexture = 0;
        super.destroy();
    }
}
