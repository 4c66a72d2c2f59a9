/*
 * Creates blank bitmaps in ARGB_8888, which stores four bytes per pixel and includes an alpha
 * channel.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Bitmap;

public class BitmapUtils {
    private static final int DEFAULT_DPI = 96;

    public static Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
