/*
 * Character helpers. isDigit accepts only ASCII '0' to '9', unlike Character.isDigit, and the two
 * string methods behave identically.
 */
package com.aspose.barcode.internal.util;

/**
 * Character helpers.
 */
public final class CharUtil {
    private CharUtil() {
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static String asString(char c) {
        return String.valueOf(c);
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }
}
