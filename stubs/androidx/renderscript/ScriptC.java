// Stand-in for androidx.renderscript (RenderScript support library, not served here): a script
// compiled from a raw resource.
package androidx.renderscript;

import android.content.res.Resources;

public class ScriptC extends Script {
    public final int resourceId;

    protected ScriptC(RenderScript rs, Resources resources, int resourceId) {
        super(rs);
        this.resourceId = resourceId;
    }
}
