package com.aspose.barcode.internal.util;

/**
 * Parses whole numbers, in base 10 or in the given base.
 */
public final class IntParser {
    private IntParser() {
    }

    public static int parse(String value) {
        return Integer.parseInt(value.trim());
    }

    /**
     * Only surrounding whitespace is dropped; any other character that isn't a digit of radix
     * throws NumberFormatException.
     */
    public static int parse(String value, int radix) {
        return Integer.parseInt(value.trim(), radix);
    }
}
