package com.aspose.barcode.internal.util;

/**
 * Decimal text of long values.
 */
public final class LongStrings {
    private LongStrings() {
    }

    /**
     * Plain decimal with a leading minus, the same in every locale and with no grouping.
     */
    public static String toString(long value) {
        return Long.toString(value);
    }
}
