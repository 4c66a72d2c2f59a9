package com.aspose.barcode.internal.util;

/**
 * Helpers on rows of bits.
 */
public final class RowTools {
    private RowTools() {
    }

    /**
     * True when row holds the bits of pattern from index start on.
     */
    public static boolean matches(byte[] row, int start, byte[] pattern) {
        // Both ends are checked, so a start before or past the row, or a pattern running off its
        // end, gives false instead of an index exception. An empty pattern matches at any start up
        // to row.length.
        if (start < 0 || row.length < start + pattern.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (row[start + i] != pattern[i]) {
                return false;
            }
        }
        return true;
    }
}
