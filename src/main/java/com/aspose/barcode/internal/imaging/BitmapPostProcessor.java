package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

/**
 * Readies a composed bitmap for the caller.
 */
public class BitmapPostProcessor {
    private final Bitmap bitmap;

    /**
     * The caller's bitmap is held as is, and process acts on it.
     */
    public BitmapPostProcessor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Builds the bitmap's drawing caches now, so the first draw on the caller's side is not slowed.
     */
    public void process() {
        bitmap.prepareToDraw();
    }
}
