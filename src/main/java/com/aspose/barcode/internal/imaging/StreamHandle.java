package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.io.BaseStream;

import java.io.IOException;

/**
 * Owns a stream and closes it when disposed.
 */
public class StreamHandle {
    private final BaseStream stream;

    public StreamHandle(BaseStream stream) {
        this.stream = stream;
    }

    public BaseStream getStream() {
        return stream;
    }

    /**
     * A failing close is swallowed, so dispose adds no checked exception. Each call closes again.
     */
    public void dispose() {
        try {
            stream.close();
        } catch (IOException e) {
            // Nothing is left to release when closing fails.
        }
    }
}
