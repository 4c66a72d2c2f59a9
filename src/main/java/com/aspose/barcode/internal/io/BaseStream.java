package com.aspose.barcode.internal.io;

import java.io.OutputStream;

/**
 * A stream with a position that can be written, rewound and read back.
 */
public abstract class BaseStream extends OutputStream {
    /**
     * Reads and writes both start at the position and move it forward.
     */
    public abstract long getPosition();

    public abstract void setPosition(long value);

    public abstract long getLength();

    /**
     * Reads up to count bytes at the position into buffer; returns the number read.
     */
    public abstract int read(byte[] buffer, int offset, int count);
}
