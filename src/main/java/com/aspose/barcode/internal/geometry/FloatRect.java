/*
 * An immutable float rectangle stored as a corner plus a size, convertible to Android's edge-based
 * RectF.
 */
package com.aspose.barcode.internal.geometry;

import android.graphics.RectF;

/**
 * Floating rectangle given by its left-top corner, width and height.
 */
public class FloatRect {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public FloatRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * RectF takes left, top, right, bottom, so right and bottom are the corner plus the size: (2,
     * 3, 4, 5) gives right 6 and bottom 8.
     */
    public RectF toRectF() {
        return new RectF(x, y, x + width, y + height);
    }
}
