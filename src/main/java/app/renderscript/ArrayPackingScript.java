/*
 * Wraps a compiled RenderScript script and pushes Java values into its global slots. Seven setters
 * pack 16-element int arrays into separate slots, and setSeed packs one unsigned 32-bit value into
 * slot 1. Slot numbers and array sizes must match the script's globals, because setVar addresses
 * them by index.
 */
package app.renderscript;

import android.content.res.Resources;

import androidx.renderscript.Element;
import androidx.renderscript.FieldPacker;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

public final class ArrayPackingScript extends ScriptC {

    /**
     * Packs exactly 16 ints, 4 bytes each, into the 64-byte packer and sets them in slot 9 as a
     * 16-element I32 array. Entries past index 15 are ignored, and a shorter array throws
     * ArrayIndexOutOfBoundsException. The other kernel setters do the same for slots 10, 11, 4, 6,
     * 5 and 7.
     */
    public final synchronized void setKernelA(int[] values) {
        FieldPacker fp = new FieldPacker(64);
        for(int i = 0; i < 16; i++) {
            int ai = values[i];
            fp.addI32(ai);
        }
        setVar(9, fp, intElement,new int[] {16});
    }

    public final synchronized void setKernelB(int[] values) {
        FieldPacker fp = new FieldPacker(64);
        for(int i = 0; i < 16; i++) {
            int ai = values[i];
            fp.addI32(ai);
        }
        setVar(10, fp, intElement,new int[] {16});
    }

    public final synchronized void setSeed(long l) {
        // Reuses one 4-byte packer across calls, resetting its position first. synchronized stops
        // two callers from resetting and filling it at the same time.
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

    public final synchronized void setKernelD(int[] values) {
        FieldPacker fp = new FieldPacker(64);
        for(int i = 0; i < 16; i++) {
            int ai = values[i];
            fp.addI32(ai);
        }
        setVar(11, fp, intElement,new int[] {16});
    }

    public final synchronized void setKernelE(int[] values) {
        FieldPacker fp = new FieldPacker(64);
        for(int i = 0; i < 16; i++) {
            int ai = values[i];
            fp.addI32(ai);
        }
        setVar(4, fp, intElement,new int[] {16});
    }

    public final synchronized void setKernelF(int[] values) {
        FieldPacker fp = new FieldPacker(64);
        for(int i = 0; i < 16; i++) {
            int ai = values[i];
            fp.addI32(ai);
        }
        setVar(6, fp, intElement,new int[] {16});
    }

    public final synchronized void setKernelG(int[] values) {
        FieldPacker fp = new FieldPacker(64);
        for(int i = 0; i < 16; i++) {
            int ai = values[i];
            fp.addI32(ai);
        }
        setVar(5, fp, intElement,new int[] {16});
    }

    public final synchronized void setKernelH(int[] values) {
        FieldPacker fp = new FieldPacker(64);
        for(int i = 0; i < 16; i++) {
            int ai = values[i];
            fp.addI32(ai);
        }
        setVar(7, fp, intElement,new int[] {16});
    }

    public FieldPacker timestampPacker;
    /**
     * I32 element type describing each entry of the packed kernel arrays.
     */
    public final Element intElement;
    public final Element boolElement;
    public final Element colorElement;

    public ArrayPackingScript(RenderScript renderScript, Resources resources, int index) {
        super(renderScript, resources, index);
        Element elementU32 = Element.U32(renderScript);
        
        // create element objects from primitives
        intElement = Element.I32(renderScript);
        boolElement = Element.BOOLEAN(renderScript);
        colorElement = Element.U8_4(renderScript);
    }
}
