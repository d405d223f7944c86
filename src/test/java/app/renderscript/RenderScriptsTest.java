/*
 * Robolectric tests of how two script wrappers pack values into their global slots. ParamScript's
 * float setters fill slots 2 to 9, and its seed and time are each packed as four little-endian
 * bytes. ArrayPackingScript packs each sixteen-int kernel into 64 bytes.
 */
package app.renderscript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.renderscript.FieldPacker;
import androidx.renderscript.RenderScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RenderScriptsTest {
    private final RenderScript rs = RenderScript.create(RuntimeEnvironment.getApplication());

    @Test
    public void paramScriptWritesEachValueIntoItsSlot() {
        ParamScript script = new ParamScript(rs, RuntimeEnvironment.getApplication().getResources(), 1);
        script.setScale(1f);
        script.setOffset(2f);
        script.setRadius(3f);
        script.setSpread(4f);
        script.setStrength(5f);
        script.setGain(6f);
        script.setBias(7f);
        script.setThreshold(8f);
        for (int slot = 2; slot <= 9; slot++) {
            // Values 1 to 8 were set in slot order 2 to 9, so each slot holds one less than its
            // index.
            assertEquals((float) slot - 1, script.getVar(slot));
        }

        script.setSeed(0x100000102L);
        FieldPacker packer = script.timestampPacker;
        script.setTime(7L);
        // setTime reuses the existing packer rather than making a new one.
        assertSame(packer, script.timestampPacker);
        // Only the low 32 bits of the seed are kept: 0x100000102 leaves 0x102, stored low byte
        // first as 2, 1, 0, 0.
        assertArrayEquals(new byte[]{2, 1, 0, 0}, (byte[]) script.getVar(1));
        assertArrayEquals(new byte[]{7, 0, 0, 0}, (byte[]) script.getVar(0));
    }

    @Test
    public void arrayPackingScriptPacksSixteenIntsPerKernel() {
        ArrayPackingScript script = new ArrayPackingScript(rs, RuntimeEnvironment.getApplication().getResources(), 1);
        int[] values = new int[16];
        for (int i = 0; i < 16; i++) {
            values[i] = i - 1;
        }
        script.setKernelA(values);
        script.setKernelH(new int[16]);
        script.setSeed(0xFFFFFFFFL);

        byte[] packed = (byte[]) script.getVar(9);
        assertEquals(64, packed.length);
        // Sixteen ints of four bytes give 64. The first three values, -1, 0 and 1, appear as four
        // -1 bytes, 0 0 0 0 and 1 0 0 0, and byte 60 is the low byte of the last value, 14.
        assertArrayEquals(new byte[]{-1, -1, -1, -1, 0, 0, 0, 0, 1, 0, 0, 0}, java.util.Arrays.copyOf(packed, 12));
        assertEquals(14, packed[60]);
        assertEquals(64, ((byte[]) script.getVar(7)).length);
        // The seed 0xFFFFFFFF packs as four -1 bytes.
        assertArrayEquals(new byte[]{-1, -1, -1, -1}, (byte[]) script.getVar(1));
    }
}
