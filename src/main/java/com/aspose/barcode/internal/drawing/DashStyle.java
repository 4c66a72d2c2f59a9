/*
 * Lists the line dash styles, each with a fixed integer code.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.generation.BorderDashStyle;

public enum DashStyle {
    SOLID(0),
    DASH(1),
    DOT(2),
    DASH_DOT(3),
    DASH_DOT_DOT(4);

    public static DashStyle[] copyValues() {
        return values().clone();
    }

    public static DashStyle parse(String iValue) {
        return Enum.valueOf(DashStyle.class, iValue);
    }

    private DashStyle(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return this.value;
    }


    public static DashStyle fromBorderDashStyle(BorderDashStyle borderDashStyle) {
        // The index is the border style's value, so those values must follow the declaration order
        // here: 3 gives DASH_DOT, and a value above 4 throws ArrayIndexOutOfBoundsException.
        return DashStyle.copyValues()[borderDashStyle.getValue()];
    }
}
