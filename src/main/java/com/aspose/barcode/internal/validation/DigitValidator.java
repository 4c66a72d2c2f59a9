package com.aspose.barcode.internal.validation;

/**
 * Checks on the characters of a text.
 */
public class DigitValidator {
    /**
     * True when every character is an ASCII digit '0' to '9'.
     */
    public static boolean isAllDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
