package com.aspose.barcode.internal.helpers;

/**
 * Formats a byte as its decimal value.
 */
public final class ByteFormatter {
    private ByteFormatter() {
    }

    public static String format(byte value) {
        return Byte.toString(value);
    }
}
