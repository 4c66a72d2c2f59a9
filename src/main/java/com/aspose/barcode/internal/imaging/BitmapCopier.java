package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

/**
 * Copies bitmaps into ARGB_8888; a null bitmap gives null.
 */
public final class BitmapCopier {
    private BitmapCopier() {
    }

    public static Bitmap copy(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The copy is immutable. Bitmap.copy returns null when the conversion or the allocation
        // fails.
        return source.copy(Bitmap.Config.ARGB_8888, false);
    }
}
