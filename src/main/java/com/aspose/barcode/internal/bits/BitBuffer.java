package com.aspose.barcode.internal.bits;

import com.aspose.barcode.internal.common.BitPacker;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.util.EnumBase;
import com.aspose.barcode.internal.collections.ResultList;

/**
 * A growable sequence of bits, one bit per list element, with a read/write position.
 */
public class BitBuffer
{
    static final class SeekOrigin extends EnumBase {
        public static final int BEGIN = 0;
        public static final int CURRENT = 1;
        public static final int END = 2;
        static {
            register(new Definition(SeekOrigin.class, Integer.class) {{
                addValue("Begin", (long) BEGIN);
                addValue("Current", (long) CURRENT);
                addValue("End", (long) END);
            }});
        }
        private SeekOrigin() { }
    }

    protected int position = 0;
    protected ResultList<Byte> bits = new ResultList<Byte>();

    /**
     * Creates a BitBuffer with the provided bytes
     *
     * @param buffer the object which contains buffer
     * @param isBits specifies whether the buffer contains bits or bytes of bits
     */
    public BitBuffer(byte[] buffer, boolean isBits) {
        if (isBits) {
            // In bits mode each input byte is one bit; only its low bit is kept.
            appendBitsFrom(buffer, buffer.length);
        } else {
            appendBitsFrom(toBits(buffer), buffer.length * 8);
        }
    }

    /**
     * Creates a BitBuffer with the provided bytes
     *
     * @param buffer the object which contains buffer
     * @param bitsToRead number of bits to read from the buffer
     * @param isBits specifies whether the buffer contains bits or bytes of bits
     */
    public BitBuffer(byte[] buffer, int bitsToRead, boolean isBits) {
        if (isBits) {
            appendBitsFrom(buffer, bitsToRead);
        } else {
            appendBitsFrom(toBits(buffer), bitsToRead);
        }
    }

    /**
     * Writes the bits to the BitBuffer at the current position, growing the buffer when needed
     *
     * @param bytes bits to write, one per byte
     */
    public void appendBytes(byte[] bytes) {
        int newPosition = bytes.length + position;
        if (bits.size() < newPosition) {
            // Writing past the end pads with zero bits first, so a write in the middle overwrites
            // rather than inserts.
            int missingBits = newPosition - bits.size();
            for(int i = 0; i < missingBits; i++) {
                bits.addItem((byte) 0);
            }
        }

        for (int i = 0; i < bytes.length; i++) {
            bits.setItem(position + i, (byte) ((bytes[i] & 0xFF) & 1));
        }

        position += bytes.length;
    }

    /**
     * Appends the bits to the BitBuffer
     *
     * @param value value whose bits are written
     * @param bitsToRead number of bits of the value to write
     */
    public void appendBits(int value, int bitsToRead) {
        // Lengths over 32 are clamped to the int width; the 8-bit variants clamp to 8 the same
        // way.
        if (32 < bitsToRead) {
            bitsToRead = 32;
        }

        appendBytes(BitPacker.toBits(value, bitsToRead));
    }

    /**
     * Appends the bits to the BitBuffer
     *
     * @param value value whose eight bits are written
     */
    public void appendByte(byte value) {
        appendBytes(BitPacker.toBits(value & 0xFF, 8));
    }

    /**
     * Appends the bits to the BitBuffer
     *
     * @param value value whose bits are written
     * @param bitsToRead number of bits of the value to write
     */
    public void appendByteBits(byte value, int bitsToRead) {
        if (8 < bitsToRead) {
            bitsToRead = 8;
        }

        appendBytes(BitPacker.toBits(value & 0xFF, bitsToRead));
    }

    /**
     * Allows reading the specified number of bits from the buffer, starting at the buffer's current position
     *
     * @param bitsCount number of bits to read
     * @return the bit array
     */
    public byte[] readBytes(int bitsCount) {
        return extractBytes(bitsCount, false);
    }

    /**
     * Allows reading the specified number of bits from the buffer, starting at the buffer's current position
     *
     * @param bitsCount number of bits to read
     *
     * @return the bits as int
     */
    public int readBits(int bitsCount) {
        if (32 < bitsCount) {
            bitsCount = 32;
        }

        // readBytes may return fewer bits than asked near the end; the count passed on is still
        // the requested one.
        return BitPacker.unpackFirst(readBytes(bitsCount), bitsCount, 0);
    }

    /**
     * Allows reading the specified number of bits from the buffer, starting at the buffer's current position
     *
     * @param bitsCount number of bits to read
     *
     * @return the bits as int
     */
    public int readInt(int bitsCount) {
        return readBits(bitsCount);
    }

    /**
     * Allows reading the specified number of bits from the buffer, starting at the buffer's current position
     *
     * @param bitsCount number of bits to read
     *
     * @return the bits as byte
     */
    public byte readByteBits(int bitsCount) {
        if (8 < bitsCount) {
            bitsCount = 8;
        }

        return (byte) BitPacker.unpackFirst(readBytes(bitsCount), bitsCount, 0);
    }

    /**
     * Allows reading eight bits from the buffer, starting at the buffer's current position
     *
     * @return the bits as byte
     */
    public byte readByte() {
        return (byte) BitPacker.unpackFirst(readBytes(8), 8, 0);
    }

    /**
     * Allows peeking the specified number of bits from the buffer, starting at the buffer's current position
     *
     * @return the bits as bit array
     */
    public byte[] peekBytes(int bitsCount) {
        return extractBytes(bitsCount, true);
    }

    /**
     * Allows peeking the specified number of bits from the buffer, starting at the buffer's current position
     *
     * @return the bits as int
     */
    public int peekBits(int bitsCount) {
        if (32 < bitsCount) {
            bitsCount = 32;
        }

        return BitPacker.unpackFirst(peekBytes(bitsCount), bitsCount, 0);
    }

    /**
     * Allows peeking the specified number of bits from the buffer, starting at the buffer's current position
     *
     * @return the bits as byte
     */
    public byte peekByteBits(int bitsCount) {
        if (8 < bitsCount) {
            bitsCount = 8;
        }

        return (byte) BitPacker.unpackFirst(peekBytes(bitsCount), bitsCount, 0);
    }

    /**
     * Allows peeking eight bits from the buffer, starting at the buffer's current position
     *
     * @return the bits as byte
     */
    public byte peekByte() {
        return (byte) BitPacker.unpackFirst(peekBytes(8), 8, 0);
    }

    /**
     * Sets the current position of the buffer to the specified value
     *
     * @param offset       An offset relative to the zeroPosition parameter
     * @param zeroPosition Indicates the reference point used to obtain the new position
     */
    public int seek(int offset, int zeroPosition) {
        // CURRENT starts from the current position and END from the bit count;
        // the result is clamped by setPosition.
        int pos = 0;

        switch (zeroPosition) {
            case SeekOrigin.BEGIN: {
                pos = offset;
                break;
            }
            case SeekOrigin.CURRENT: {
                pos = position + offset;
                break;
            }
            case SeekOrigin.END: {
                pos = bits.size() + offset;
                break;
            }
        }

        setPosition(pos);
        return position;
    }

    /**
     * Trims the buffer to the capacity returned by getCapacity
     */
    public void trim() {
        // Capacity rounds up to the last whole byte holding a set bit, so trailing zero bytes are
        // cut.
        int length = getCapacity();
        if (bits.size() == length) {
            return;
        } else if (0 == bits.size()) {
            return;
        }

        // Assumes the list constructed with a length can take setItem at every index up to it.
        ResultList<Byte> newBits = new ResultList<Byte>(length);
        for (int i = 0; i < length; i++) {
            newBits.setItem(i, bits.getItem(i));
        }

        bits = newBits;
    }

    /**
     * @return Length of the buffer in bits
     */
    public int getBitCount() {
        return bits.size();
    }

    /**
     * @return Current position of the buffer
     */
    public int getPosition() {
        return position;
    }

    /**
     * @return Number of bits to the end of the buffer starting from the current buffer position
     */
    public int getRemaining() {
        return bits.size() - position;
    }

    /**
     * The length in bits available to read or peek starting at the current position
     *
     * @return available bit count
     */
    public int getAvailableBits() {
        return getCapacity() - position;
    }

    protected int getCapacity() {
        // Example: last set bit at index 9 gives 10 bits, rounded up to 16, limited by the buffer
        // size.
        int index = findLastNonZeroIndex() + 1;
        int capacity = index / 8;

        if (0 != index % 8) {
            capacity += 1;
        }

        return MathHelper.min(bits.size(), capacity * 8);
    }

    protected int findLastNonZeroIndex() {
        int index = bits.size() - 1;

        for (; index >= 0; index--) {
            if (0 != (bits.getItem(index) & 0xFF)) {
                return index;
            }
        }

        // -1 when all bits are zero, which yields a capacity of 0.
        return -1;
    }

    protected byte[] extractBytes(int bitsCount, boolean peek) {
        int bitsToEnd = bits.size() - position;
        // Requests past the end are shortened to what remains; nothing is thrown.
        if (bitsToEnd < bitsCount) {
            bitsCount = bitsToEnd;
        }

        if (bitsCount == 0) {
            return new byte[0];
        }

        byte[] buffer = new byte[bitsCount];
        for (int i = 0; i < bitsCount; i++) {
            buffer[i] = (byte) ((bits.getItem(position + i) & 0xFF) & 1);
        }

        // Peeking returns the same bits without moving the position.
        if (!peek) {
            position += bitsCount;
        }

        return buffer;
    }

    protected byte[] toBits(byte[] buffer) {
        ResultList<Byte> list = new ResultList<Byte>();
        for (int i = 0; i < buffer.length; i++) {
            byte[] tempBuffer = BitPacker.toBits(buffer[i] & 0xFF, 8);

            for (int j = 0; j < tempBuffer.length; j++) {
                list.addItem(tempBuffer[j]);
            }
        }

        buffer = new byte[list.size()];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = list.get(i);
        }

        return buffer;
    }

    protected void appendBitsFrom(byte[] buffer, int bitsCount) {
        // Never reads past the buffer, even if more bits are requested.
        if (buffer.length < bitsCount) {
            bitsCount = buffer.length;
        }

        for (int i = 0; i < bitsCount; i++) {
            bits.addItem((byte) ((buffer[i] & 0xFF) & 1));
        }
    }

    protected void setPosition(int value) {
        position = value;

        // Position is always kept within 0 and the bit count.
        if (position < 0) {
            position = 0;
        }
        if (bits.size() < position) {
            position = bits.size();
        }
    }
}
