package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.validation.DigitValidator;

/**
 * Computes the check digits of one codetext by the rule of its symbology.
 */
public abstract class ChecksumGenerator {
    protected final String text;

    protected ChecksumGenerator(String text) {
        this.text = text;
    }

    /**
     * The check digits, or null when the text holds characters the rule does not cover.
     */
    public abstract String computeChecksum();

    /**
     * Modulo 10 of digits: weighted 3, 1 from the right (Matrix 2 of 5, the EAN/UPC family), or Luhn
     * (MSI).
     */
    static class Digits extends ChecksumGenerator {
        private final boolean weighted;

        Digits(String text, boolean weighted) {
            super(text);
            this.weighted = weighted;
        }

        @Override
        public String computeChecksum() {
            if (!DigitValidator.isAllDigits(text)) {
                return null;
            }
            return String.valueOf(weighted ? ChecksumCalculator.mod10Weighted(text) : ChecksumCalculator.luhn(text));
        }
    }

    /**
     * Code 11: C is mod 11 with weights 1 to 10 from the right, K mod 11 with weights 1 to 9 over
     * the text and C; the value 10 is written '-'. Gives "CK".
     */
    static class Code11Modulo11 extends ChecksumGenerator {
        Code11Modulo11(String text) {
            super(text);
        }

        @Override
        public String computeChecksum() {
            // C is taken over the text alone; K then over the text with C appended.
            Character c = checkCharacter(text, 10);
            if (c == null) {
                return null;
            }
            // k is never null here: c is a digit or '-', both of which checkCharacter accepts.
            Character k = checkCharacter(text + c, 9);
            return "" + c + k;
        }

        private static Character checkCharacter(String s, int maxWeight) {
            int sum = 0;
            for (int i = 0; i < s.length(); i++) {
                char ch = s.charAt(s.length() - 1 - i);
                int v;
                if (ch == '-') {
                    v = 10;
                } else if ('0' <= ch && ch <= '9') {
                    v = ch - '0';
                } else {
                    return null;
                }
                // The weights start again at 1 after maxWeight, e.g. the 11th character from the
                // right weighs 1 for C.
                sum += v * (i % maxWeight + 1);
            }
            int r = sum % 11;
            // E.g. "123-45": C sum 71 gives 5, K over "123-455" sums to 101 giving 2, so "52".
            return r == 10 ? '-' : (char) ('0' + r);
        }
    }
}
