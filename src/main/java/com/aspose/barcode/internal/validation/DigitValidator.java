package com.aspose.barcode.internal.validation;

import com.aspose.barcode.internal.util.CharUtil;

/**
 * Checks on the characters of a text.
 */
public class DigitValidator {
    /**
     * True when every character is an ASCII digit '0' to '9'.
     */
    public static boolean isAllDigits(String text) {
        // An empty text gives true; a null text throws NullPointerException.
        for (int i = 0; i < text.length(); i++) {
            if (!CharUtil.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
