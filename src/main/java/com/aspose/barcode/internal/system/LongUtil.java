package com.aspose.barcode.internal.system;

/**
 * Text forms of long values.
 */
public final class LongUtil {
    private LongUtil() {
    }

    /**
     * The decimal digits of the value, with a leading '-' when negative.
     */
    public static String formatLong(long value) {
        // Always plain decimal, with no grouping separators.
        return Long.toString(value);
    }
}
