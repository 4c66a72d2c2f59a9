/*
 * Classifies characters and maps them to Code 128 symbol values for sets A and B by fixed offsets.
 * Values outside each mapped range pass through unchanged.
 */
package com.aspose.barcode.internal.code128;

class Code128Util {
    /**
     * For example, 'A' (0x41) gives 0x21, while control character 0x01 gives 0x41.
     */
    public static char toCodeA(char ch) {
        if (ch <= 0x1F) {
            return (char) (ch + 0x40);
        } else if (ch > 0x1F && ch < 96) {
            return (char) (ch - 0x20);
        } else {
            return ch;
        }
    }

    public static char toCodeB(char ch) {
        if (ch > 0x1F && ch < 0x80) {
            return (char) (ch - 0x20);
        } else {
            return ch;
        }
    }

    public static boolean isControl(char ch) {
        return ch >= 0 && ch <= 31;
    }

    public static boolean isSetBOnly(char ch) {
        return ch >= (char) 96 && ch <= (char) 127;
    }

    public static boolean isPrintableAscii(char ch) {
        return ch > 0x1F && ch <= 0x7F;
    }
}
