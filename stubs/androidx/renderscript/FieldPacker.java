// Stand-in for androidx.renderscript (RenderScript support library, not served here): packs values
// little-endian into a byte array of fixed length.
package androidx.renderscript;

public class FieldPacker {
    private final byte[] data;
    private int pos;

    public FieldPacker(int length) {
        data = new byte[length];
    }

    public void reset() {
        pos = 0;
    }

    public void addI32(int value) {
        data[pos++] = (byte) value;
        data[pos++] = (byte) (value >> 8);
        data[pos++] = (byte) (value >> 16);
        data[pos++] = (byte) (value >> 24);
    }

    // the low 32 bits of the value
    public void addU32(long value) {
        // Wraps out-of-range values; the library throws.
        addI32((int) value);
    }

    public final byte[] getData() {
        return data;
    }
}
