/*
 * Declares drawing a source region of a bitmap into a destination rectangle.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface BitmapDrawer {
    void drawBitmap2(Bitmap bitmap, Rect destRect, Rect srcRect);
}
