/*
 * Defines horizontal text alignment as int constants, and registers the same names and values with
 * EnumBase when the class loads.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.util.EnumBase;

public final class HorizontalAlignment {
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    /**
     * The private constructor keeps this a holder of constants only.
     */
    private HorizontalAlignment() {

    }

    static {
        EnumBase.register(new EnumBase.SimpleEnum(HorizontalAlignment.class, Integer.class) {
            {
                addConstant("LEFT", 0L);
                addConstant("CENTER", 1L);
                addConstant("RIGHT", 2L);
            }
        });
    }
}
