package com.aspose.barcode.internal.validation;

/**
 * Character checks.
 */
public final class CharValidator {
    private CharValidator() {
    }

    public static boolean isAllDigits(char[] chars) {
        for (char c : chars) {
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
