/*
 * Converts an integer Rect2 into a FloatRect with the same corner and size.
 */
package com.aspose.barcode.internal.geometry;

public final class RectConverter {
    private RectConverter() {
    }

    public static FloatRect convert(Rect2 rect) {
        return new FloatRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }
}
