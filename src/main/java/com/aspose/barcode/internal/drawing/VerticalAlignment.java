/*
 * Defines vertical text alignment as int constants, and registers them with EnumBase under
 * mixed-case names when the class loads.
 */
package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.internal.util.EnumBase;

public final class VerticalAlignment {
    public static final int TOP = 0;
    public static final int MIDDLE = 1;
    public static final int BOTTOM = 2;

    /**
     * The private constructor keeps this a holder of constants only.
     */
    private VerticalAlignment() {
    }

    static {
        EnumBase.register(new EnumBase.SimpleEnum(VerticalAlignment.class, Integer.class) {
            {
                addConstant("Top", 0L);
                addConstant("Middle", 1L);
                addConstant("Bottom", 2L);
            }
        });
    }

}
