/*
 * Draws onto a Bitmap the caller supplies. The canvas wraps that bitmap, so every inherited
 * drawing call writes into its pixels, and the reported size is the bitmap's width and height.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.aspose.barcode.generation.TextRenderingHint;
import com.aspose.barcode.internal.geometry.Size;

public class BitmapRenderer extends BaseRenderer implements Renderer, BitmapDrawer {
    private final Bitmap bitmap;

    public BitmapRenderer(Bitmap bitmap, PrecisePoint offset, AntiAliasMode antiAlias, TextRenderingHint textHint) {
        super(offset, antiAlias, textHint);
        this.bitmap = bitmap;
    }

    protected Canvas createCanvas() {
        // Canvas needs a mutable bitmap; an immutable one makes this throw IllegalStateException
        // on the first drawing call.
        return new Canvas(this.bitmap);
    }

    public void fill(int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(255);

        // The full bitmap size is used, so the fill covers every pixel unless an earlier translate
        // has moved the origin.
        getCanvas().drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
    }

    public Size getSize() {
        return new Size(this.bitmap.getWidth(), this.bitmap.getHeight());
    }

}
