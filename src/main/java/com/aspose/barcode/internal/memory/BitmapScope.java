package com.aspose.barcode.internal.memory;

import android.graphics.Bitmap;

/**
 * Owns a bitmap for the time it is needed; dispose recycles it.
 */
public class BitmapScope {
    private Bitmap bitmap;

    public BitmapScope(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * dispose may be called more than once, and the bitmap is recycled at most once. The bitmap
     * must not be used after dispose.
     */
    public void dispose() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
