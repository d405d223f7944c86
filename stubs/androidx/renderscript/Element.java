// Stand-in for androidx.renderscript (RenderScript support library, not served here): the type of
// one script value, named by its data kind and size in bytes.
package androidx.renderscript;

public class Element extends BaseObj {
    public final String name;
    public final int size;

    Element(RenderScript renderScript, String name, int size) {
        super(renderScript);
        this.name = name;
        this.size = size;
    }

    public static Element I32(RenderScript rs) {
        return new Element(rs, "I32", 4);
    }

    public static Element U32(RenderScript rs) {
        return new Element(rs, "U32", 4);
    }

    public static Element F32(RenderScript rs) {
        return new Element(rs, "F32", 4);
    }

    public static Element U8_4(RenderScript rs) {
        return new Element(rs, "U8_4", 4);
    }

    public static Element BOOLEAN(RenderScript rs) {
        return new Element(rs, "BOOLEAN", 1);
    }

    public static Element ALLOCATION(RenderScript rs) {
        return new Element(rs, "ALLOCATION", 4);
    }
}
