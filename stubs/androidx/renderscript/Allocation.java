// Stand-in for androidx.renderscript (RenderScript support library, not served here): a memory
// block a script reads or writes.
package androidx.renderscript;

public class Allocation extends BaseObj {
    Allocation(RenderScript renderScript) {
        super(renderScript);
    }
}
