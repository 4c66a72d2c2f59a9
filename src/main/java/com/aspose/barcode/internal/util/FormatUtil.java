package com.aspose.barcode.internal.util;

import java.util.Locale;

/**
 * Number formatting and parsing with .NET format strings: "Dn" pads a decimal number with zeros
 * to n digits, "Xn" does the same in upper-case hexadecimal.
 */
public final class FormatUtil {
    private FormatUtil() {
    }

    /**
     * The first character picks the kind and the rest is the width, so a bare "D" throws
     * NumberFormatException. For D the minus goes in front of the zeros and isn't counted: -42
     * with "D5" gives "-00042".
     */
    public static String format(int value, String format) {
        int width = Integer.parseInt(format.substring(1));
        char kind = Character.toUpperCase(format.charAt(0));
        // X of a negative value gives its 32-bit two's complement with no sign: -1 gives
        // "FFFFFFFF".
        String digits = kind == 'X' ? Integer.toHexString(value).toUpperCase(Locale.ROOT) : Integer.toString(Math.abs(value));
        digits = ArrayUtil.padLeft(digits, width, '0');
        return kind == 'D' && value < 0 ? "-" + digits : digits;
    }

    public static String formatInt(int value) {
        return Integer.toString(value);
    }

    public static int parseInt(String value) {
        return Integer.parseInt(value.trim());
    }

    /**
     * Meant for 0 to 9; any other value gives the character that many places past '0'.
     */
    public static char digitToChar(int digit) {
        return (char) ('0' + digit);
    }

    public static int getHashCode(int value) {
        return value;
    }
}
