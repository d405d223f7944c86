// Stand-in for androidx.renderscript (RenderScript support library, not served here): base of the
// script objects.
package androidx.renderscript;

public class BaseObj {
    public final RenderScript renderScript;

    BaseObj(RenderScript renderScript) {
        this.renderScript = renderScript;
    }
}
