package com.aspose.barcode.internal.io;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * A caller's input stream, read through a buffer; releasing drops the buffer and leaves the
 * caller's stream open.
 */
public class StreamWrapper {
    private InputStream stream;

    private StreamWrapper(InputStream stream) {
        this.stream = stream;
    }

    public static StreamWrapper wrap(InputStream stream) {
        // The buffer sits in front of the caller's stream, which release never closes.
        return new StreamWrapper(new BufferedInputStream(stream));
    }

    public InputStream toInputStream() {
        return stream;
    }

    public void release() {
        // After this, toInputStream returns null.
        stream = null;
    }
}
