/*
 * Holds one fixed color for fills; release does nothing, since the brush holds only that int.
 */
package com.aspose.barcode.internal.drawing;

public class ColorBrush implements Brush {

    private final int color;

    public ColorBrush(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void release() {
    }
}
