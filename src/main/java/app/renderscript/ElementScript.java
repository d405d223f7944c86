/*
 * Wraps a compiled RenderScript script from a raw resource id and creates three Element types
 * once: a 32-bit int, a 32-bit float and four unsigned bytes per cell.
 */
package app.renderscript;

import android.content.res.Resources;

import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

public final class ElementScript extends ScriptC {

    public final Element intElement;
    public final Element floatElement;
    public final Element colorElement;

    public ElementScript(RenderScript renderScript, Resources resources, int index) {
        super(renderScript, resources, index);
        
        // create element objects from primitives
        intElement = Element.I32(renderScript);
        floatElement = Element.F32(renderScript);
        colorElement = Element.U8_4(renderScript);
    }
}
