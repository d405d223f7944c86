// Stand-in for Compose's TransferParameters under its minified name: gamma (a) and the curve
// parameters b..g.
package androidx.compose.ui.graphics.colorspace;

public final class q_2 {
    public final double a;
    public final double b;
    public final double c;
    public final double d;
    public final double e;
    public final double f;
    public final double g;

    public q_2(double a, double b, double c, double d, double e, double f, double g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
