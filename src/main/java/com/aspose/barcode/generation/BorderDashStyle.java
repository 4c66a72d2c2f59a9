/*
 * Gives each of the five border line styles a fixed integer code, which getValue returns.
 */
package com.aspose.barcode.generation;

/**
 * Line style of the image border.
 */
public enum BorderDashStyle {
    SOLID(0),
    DASH(1),
    DOT(2),
    DASH_DOT(3),
    DASH_DOT_DOT(4);

    private final int value;

    BorderDashStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
