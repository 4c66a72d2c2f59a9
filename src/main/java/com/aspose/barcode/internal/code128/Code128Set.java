/*
 * Integer codes for the Code 128 encoder's states: START, before any start code is written, and
 * one code for each character set. Each is registered with EnumBase under a name.
 */
package com.aspose.barcode.internal.code128;

import com.aspose.barcode.internal.util.EnumBase;

final class Code128Set extends EnumBase {
    public static final int START = 0;
    public static final int SET_A = 1;
    public static final int SET_B = 2;
    public static final int SET_C = 3;

    static {
        register(new Values(Code128Set.class, Integer.class) {
            {
                add("Start", 0L);
                add("SetA", 1L);
                add("SetB", 2L);
                add("SetC", 3L);
            }
        });
    }

    private Code128Set() {

    }
}
