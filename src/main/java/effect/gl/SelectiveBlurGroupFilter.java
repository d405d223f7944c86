/*
 * Chains a pixelate pass into an exclude-circle blend, which is added last and so is terminal,
 * with the circle centred at (0.5, 0.5) and radius 0.46875.
 */
package effect.gl;

import android.graphics.PointF;

public final class SelectiveBlurGroupFilter extends FilterGroup {
    public SelectiveBlurGroupFilter() {
        super(null);
        final AdjustableFilter pixelateFilter = new PixelateFilter(1.0F);
        addFilter(pixelateFilter);
        excludeCircleFilter = new ExcludeCircleBlurFilter();
        addFilter(excludeCircleFilter);
        pixelateFilter.setLevel(1.0F);
        excludeCircleFilter.excludeCircleRadius = 0.46875F;
       // This must be set here because ExcludeCircleBlurFilter has no default point and would
       // throw on its first draw without one.
       excludeCircleFilter.excludeCirclePoint = new PointF(0.5F, 0.5F);

    }

    public final ExcludeCircleBlurFilter excludeCircleFilter;
}
