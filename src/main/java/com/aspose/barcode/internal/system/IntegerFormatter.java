package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * Formats integers as decimal text.
 */
public final class IntegerFormatter {
    private IntegerFormatter() {
    }

    /**
     * The digits are Latin in every culture.
     */
    public static String format(int value, CultureInfo culture) {
        // The culture is ignored: -5 gives "-5" in every culture.
        return Integer.toString(value);
    }
}
