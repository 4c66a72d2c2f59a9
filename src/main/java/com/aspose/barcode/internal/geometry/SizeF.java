/*
 * An immutable float width and height, set once in the constructor; the float counterpart of Size.
 */
package com.aspose.barcode.internal.geometry;

/**
 * Floating width and height, in pixels.
 */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
