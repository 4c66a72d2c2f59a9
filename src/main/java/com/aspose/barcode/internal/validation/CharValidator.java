/*
 * Checks that a char array holds ASCII digits only. An empty array passes, since no character
 * fails.
 */
package com.aspose.barcode.internal.validation;

import com.aspose.barcode.internal.util.CharUtil;

/**
 * Character checks.
 */
public final class CharValidator {
    private CharValidator() {
    }

    public static boolean isAllDigits(char[] chars) {
        for (char c : chars) {
            if (!CharUtil.isDigit(c)) {
                return false;
            }
        }
        return true;
    }
}
