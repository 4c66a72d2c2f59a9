package com.aspose.barcode.internal.checksum;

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
     * Mod 10 with weights 3 and 1 from the right (Matrix 2 of 5, as Interleaved 2 of 5).
     */
    static class Modulo10Weighted31 extends ChecksumGenerator {
        Modulo10Weighted31(String text) {
            super(text);
        }

        @Override
        public String computeChecksum() {
            int sum = 0;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(text.length() - 1 - i);
                if (c < '0' || '9' < c) {
                    return null;
                }
                sum += (c - '0') * (i % 2 == 0 ? 3 : 1);
            }
            return String.valueOf((10 - sum % 10) % 10);
        }
    }

    /**
     * MSI Mod 10: the digits at odd places from the right are doubled (their digit sums added),
     * the others added as they are.
     */
    static class MsiModulo10 extends ChecksumGenerator {
        MsiModulo10(String text) {
            super(text);
        }

        @Override
        public String computeChecksum() {
            int sum = 0;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(text.length() - 1 - i);
                if (c < '0' || '9' < c) {
                    return null;
                }
                int d = c - '0';
                if (i % 2 == 0) {
                    d *= 2;
                    d = d / 10 + d % 10;
                }
                sum += d;
            }
            return String.valueOf((10 - sum % 10) % 10);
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
            Character c = checkCharacter(text, 10);
            if (c == null) {
                return null;
            }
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
                sum += v * (i % maxWeight + 1);
            }
            int r = sum % 11;
            return r == 10 ? '-' : (char) ('0' + r);
        }
    }
}
