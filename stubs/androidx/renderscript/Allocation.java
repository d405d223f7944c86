// Stand-in for androidx.renderscript (RenderScript support library, not served here): a memory
// block of count elements.
package androidx.renderscript;

public class Allocation extends BaseObj {
    public final Element element;
    public final int count;

    Allocation(RenderScript renderScript, Element element, int count) {
        super(renderScript);
        this.element = element;
        this.count = count;
    }

    public static Allocation createSized(RenderScript rs, Element element, int count) {
        return new Allocation(rs, element, count);
    }
}
