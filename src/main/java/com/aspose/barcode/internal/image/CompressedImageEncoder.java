/*
 * Hands encoding to Bitmap.compress in the format fixed at construction, at quality 100.
 */
package com.aspose.barcode.internal.image;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * PNG, JPEG and WEBP through the platform compressor, at full quality.
 */
class CompressedImageEncoder implements ImageEncoder {
    private final Bitmap.CompressFormat format;

    CompressedImageEncoder(Bitmap.CompressFormat format) {
        this.format = format;
    }

    public void encode(Bitmap bitmap, OutputStream stream) throws IOException {
        // compress reports failure by returning false, which becomes an IOException so callers see
        // it like a write error.
        if (!bitmap.compress(format, 100, stream)) {
            throw new IOException("The bitmap could not be compressed as " + format + ".");
        }
    }
}
