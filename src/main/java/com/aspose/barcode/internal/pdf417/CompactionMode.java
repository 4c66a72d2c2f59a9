package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.util.EnumBase;

/**
 * Modes for code compaction
 */
public final class CompactionMode extends EnumBase {

    /**
     * Holds only constants, so no instances are made.
     */
    private CompactionMode() {
    }

    /**
     * Code set A
     */
    public static final int modeA = 0;
    /**
     * Code set B
     */
    public static final int modeB = 1;
    /**
     * Code set C
     */
    public static final int modeC = 2;
    /**
     * Code set D
     */
    public static final int modeD = 3;
    /**
     * Code set E
     */
    public static final int modeE = 4;

    static {
        // The registered names and values must stay in step with the int constants above.
        // modeA..modeE are compared directly against these numbers elsewhere.
        EnumBase.register(new EnumBase.SimpleEnum(CompactionMode.class, Integer.class) {
            {
                addConstant("A", 0L);
                addConstant("B", 1L);
                addConstant("C", 2L);
                addConstant("D", 3L);
                addConstant("E", 4L);
            }
        });
    }
}
