/*
 * Wraps a compiled RenderScript script loaded from a raw resource id. Its setters write the
 * script's global slots 1 and 3, and it holds Element types created once in the constructor.
 */
package app.renderscript;

import android.content.res.Resources;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

public final class AllocationScript extends ScriptC {

    public final synchronized void setLevel(int index) {
        setVar(1,index);
    }

    public final Element floatElement;
    public Allocation inputAllocation;
    public Allocation outputAllocation;
    public final Element colorElement;

    /**
     * Slot 3 receives the allocation, and the Java field keeps a reference to the same object.
     * synchronized keeps both writes together when callers run concurrently.
     */
    public final synchronized void setInputAllocation(Allocation input) {
        setVar(3,input);
        inputAllocation = input;
    }
    
    public AllocationScript(RenderScript renderScript, Resources resources, int index) {
        super(renderScript, resources, index);
        Element elementI32 = Element.I32(renderScript);
        Element element = Element.ALLOCATION(renderScript);
        
        // create element objects from primitives
        floatElement = Element.F32(renderScript);
        colorElement = Element.U8_4(renderScript);
    }
}
