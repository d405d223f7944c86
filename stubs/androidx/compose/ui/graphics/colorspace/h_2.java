// Stand-in for Compose's internal DoubleFunction (minified): a function from double to double.
package androidx.compose.ui.graphics.colorspace;

public interface h_2 {
    double d(double value);
}
