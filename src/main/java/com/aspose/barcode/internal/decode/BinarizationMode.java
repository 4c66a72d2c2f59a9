/*
 * Integer constants for four binarization modes, registered with EnumBase under the names Normal,
 * Binarized, DecreasedGray and Fast. The private constructor means the class is used only through
 * its constants.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.util.EnumBase;

class BinarizationMode extends EnumBase {
    public final static int NORMAL = 0;
    public final static int BINARIZED = 1;
    public final static int DECREASED_GRAY = 2;
    public final static int FAST = 3;

    private BinarizationMode() {
    }

    static {
        register(new EnumDescriptor(BinarizationMode.class, Integer.class) {
            {
                addValue("Normal", NORMAL);
                addValue("Binarized", BINARIZED);
                addValue("DecreasedGray", DECREASED_GRAY);
                addValue("Fast", FAST);
            }
        });
    }
}
