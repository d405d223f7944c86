/*
 * Reads fields of up to 8 bits per byte, most significant bit first, from a ByteBuffer. Reading
 * starts at byte index base, with bitPos as a running bit offset, and each read moves the buffer
 * position just past the last byte it touched.
 */
package m5;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BitReader {

    public ByteBuffer buffer;
    public int base;
    public int bitPos;


    public final int readBits(int bitCount) {
        int bytePos = this.bitPos / 8;
        int startPosition = this.base;
        int position = startPosition + bytePos;

        int curByte = this.buffer.get(position);
        if (curByte < 0)
            curByte += 256;

        int remainingBits = 8 - this.bitPos % 8;
        int result;

        if (bitCount <= remainingBits)
        {
            // Example with bitPos 3 and bitCount 4: remainingBits is 5, so the byte is shifted
            // left 3, masked to 8 bits, then shifted right by 1 + 3 = 4, which leaves bits 3 to 6
            // counted from the top.
            result = (curByte << this.bitPos%8 & 255) >> remainingBits - bitCount + this.bitPos%8;
            this.bitPos += bitCount;
        }
        else
        {
            // value spans a byte boundary: read the rest of this byte, then the remaining bits
            int extraBits = bitCount - remainingBits;
            int highBits = readBits(remainingBits);
            highBits <<= extraBits;
            result = (highBits + readBits(extraBits));
        }

        int bytesConsumed = (int)Math.ceil(this.bitPos/(double)0x8);

        ((Buffer) this.buffer).position(startPosition + bytesConsumed);

        return result;
    }
}
