package com.aspose.barcode.internal.memory;

import com.aspose.barcode.internal.io.StreamWrapper;

/**
 * Owns a stream wrapper while an image is read from it; dispose releases the wrapper, not the
 * caller's stream.
 */
public class StreamScope {
    private StreamWrapper wrapper;

    public StreamScope(StreamWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Dropping the reference makes a second dispose do nothing, so release runs at most once.
     */
    public void dispose() {
        if (wrapper != null) {
            wrapper.release();
        }
        wrapper = null;
    }
}
