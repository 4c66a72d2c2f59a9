package com.aspose.barcode.internal.helpers;

/**
 * Writes a byte as text.
 */
public final class ByteFormatter {
    private ByteFormatter() {
    }

    /**
     * The signed decimal value, e.g. "1" or "-1".
     */
    public static String format(byte value) {
        // The byte widens with its sign, so (byte) 0xFF prints "-1", not "255".
        return Integer.toString(value);
    }
}
