package com.aspose.barcode.internal.geometry2.rows;

/**
 * One run of equal colour along an image row: colour 0 is dark (a bar), any other value light (a
 * space); position is the first pixel, width the count of pixels.
 */
public class RowElement {
    public byte color;
    public int position;
    public int width;

    public RowElement(byte color, int position, int width) {
        this.color = color;
        this.position = position;
        this.width = width;
    }

    public RowElement(RowElement other) {
        // A new run with the same colour, position and width.
        this(other.color, other.position, other.width);
    }

    public boolean isDark() {
        // Only 0 is dark. 255 or any other nonzero colour is light.
        return 0 == (color & 0xFF);
    }
}
