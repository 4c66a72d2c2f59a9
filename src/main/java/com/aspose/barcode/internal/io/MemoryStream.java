/*
 * Keeps bytes in an array that grows on demand; length and position are kept apart, so a write may
 * overwrite or extend the data and a read returns what lies between position and length.
 */
package com.aspose.barcode.internal.io;

import java.util.Arrays;

/**
 * A growable in-memory stream.
 */
public class MemoryStream extends BaseStream {
    private byte[] data = new byte[256];
    private int length;
    private int position;

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        position = (int) value;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Clamped at zero, so a read at or past the end returns 0.
        int n = Math.max(0, Math.min(count, length - position));
        System.arraycopy(data, position, buffer, offset, n);
        position += n;
        return n;
    }

    @Override
    public void write(int b) {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        int end = position + count;
        if (end > data.length) {
            // Grows to at least double the size; a 300-byte write into 256 bytes gives 512.
            data = Arrays.copyOf(data, Math.max(end, data.length * 2));
        }
        System.arraycopy(buffer, offset, data, position, count);
        position = end;
        // Length only grows; writing after a rewind overwrites without shortening.
        length = Math.max(length, end);
    }

    public byte[] toArray() {
        return Arrays.copyOf(data, length);
    }
}
