package com.aspose.barcode.internal.image;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap to a stream in one image file format.
 */
interface ImageEncoder {
    /**
     * The stream is written to and left open. The implementations shown report failure as
     * IOException.
     */
    void encode(Bitmap bitmap, OutputStream stream) throws IOException;
}
