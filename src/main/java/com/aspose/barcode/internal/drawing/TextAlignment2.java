/*
 * Pairs a horizontal and a vertical alignment code from HorizontalAlignment and VerticalAlignment.
 * Both fields are final, so getDefault returns one shared instance set to left and top.
 */
package com.aspose.barcode.internal.drawing;

public class TextAlignment2 {
    private final int horizontal;
    private final int vertical;

    private static final TextAlignment2 DEFAULT = new TextAlignment2();

    public static TextAlignment2 getDefault() {
        return DEFAULT;
    }

    public int getHorizontal() {
        return horizontal;
    }

    public int getVertical() {
        return vertical;
    }

    public TextAlignment2(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public TextAlignment2() {
        this(HorizontalAlignment.LEFT, VerticalAlignment.TOP);
    }
}
