// Stand-in for androidx.renderscript (RenderScript support library, not served here): keeps each
// global slot's last value (packed values as a copy of their bytes), as the script would see it.
package androidx.renderscript;

import java.util.HashMap;
import java.util.Map;

public class Script extends BaseObj {
    private final Map<Integer, Object> vars = new HashMap<>();

    Script(RenderScript renderScript) {
        super(renderScript);
    }

    public void setVar(int index, int v) {
        vars.put(index, v);
    }

    public void setVar(int index, float v) {
        vars.put(index, v);
    }

    public void setVar(int index, BaseObj o) {
        vars.put(index, o);
    }

    public void setVar(int index, FieldPacker v) {
        vars.put(index, v.getData().clone());
    }

    /**
     * e and dims are ignored; the library passes both on.
     */
    public void setVar(int index, FieldPacker v, Element e, int[] dims) {
        vars.put(index, v.getData().clone());
    }

    // the value last set in the slot: Integer, Float, the object, or the packed bytes
    public Object getVar(int index) {
        return vars.get(index);
    }
}
