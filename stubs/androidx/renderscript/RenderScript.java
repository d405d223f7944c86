// Stand-in for androidx.renderscript (RenderScript support library, not served here): the context
// that scripts and elements belong to.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    public final Context context;

    RenderScript(Context context) {
        this.context = context;
    }

    public static RenderScript create(Context context) {
        return new RenderScript(context);
    }
}
