/*
 * An integer width and height, fixed at construction and 0 by 0 for the no-argument constructor;
 * copy returns a separate instance with the same values.
 */
package com.aspose.barcode.internal.geometry;

/**
 * Integer width and height, in pixels.
 */
public class Size {
    private int width;
    private int height;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Size copy() {
        return new Size(width, height);
    }
}
