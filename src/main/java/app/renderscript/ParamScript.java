/*
 * Wraps a compiled RenderScript script and writes Java values into its global slots. Eight float
 * setters cover slots 2 to 9, and setTime and setSeed pack unsigned 32-bit values into slots 0 and
 * 1.
 */
package app.renderscript;

import android.content.res.Resources;

import androidx.renderscript.Element;
import androidx.renderscript.FieldPacker;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

public final class ParamScript extends ScriptC {

    public final synchronized void setScale(float f) {
        setVar(2,f);
    }

    public final synchronized void setOffset(float f) {
        setVar(3,f);
    }

    public final synchronized void setGain(float f) {
        setVar(7,f);
    }

    public final synchronized void setThreshold(float f) {
        setVar(9,f);
    }

    public final synchronized void setBias(float f) {
        setVar(8,f);
    }

    public final synchronized void setSeed(long l) {
        // Reuses the packer after reset(). setTime uses the same packer, so both methods are
        // synchronized on the instance, and one cannot overwrite the bytes the other is sending.
        FieldPacker fp = timestampPacker;
        if(fp != null)  {
            fp.reset();
        } else {
            fp = new FieldPacker(4);
            timestampPacker = fp;
        }
        fp.addU32(l);
        setVar(1, fp);
    }

    public final synchronized void setTime(long l) {
        FieldPacker fp = timestampPacker;
        if(fp != null)  {
            fp.reset();
        } else {
            fp = new FieldPacker(4);
            timestampPacker = fp;
        }
        fp.addU32(l);
        setVar(0, fp);
    }

    public final synchronized void setRadius(float f) {
        setVar(4,f);
    }

    public final synchronized void setSpread(float f) {
        setVar(5,f);
    }

    public final synchronized void setStrength(float f) {
        setVar(6,f);
    }

    // shared by setSeed and setTime
    public FieldPacker timestampPacker;
    /**
     * U8_4 element type, four unsigned bytes per cell, created once in the constructor.
     */
    public final Element colorElement;

    public ParamScript(RenderScript renderScript, Resources resources, int index) {
        super(renderScript, resources, index);
        Element elementU32 = Element.U32(renderScript);
        Element floatElement = Element.F32(renderScript);
        
        // create element objects from primitives
        colorElement = Element.U8_4(renderScript);
    }
}
