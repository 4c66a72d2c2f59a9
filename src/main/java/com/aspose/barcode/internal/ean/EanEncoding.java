package com.aspose.barcode.internal.ean;

import com.aspose.barcode.internal.common.NwSequenceDecoder;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * Character filtering and the EAN/UPC module patterns, as bar strings ('1' a dark module, '0' a
 * light one).
 */
public final class EanEncoding {
    public static final String DIGITS = "0123456789";

    /**
     * Normal guard (start and end of EAN-13, EAN-8, UPC-A).
     */
    public static final String GUARD_PATTERN = "101";

    public static final String CENTER_GUARD_PATTERN = "01010";

    /**
     * Left-hand odd-parity (set A) digit patterns.
     */
    public static final String[] LEFT_PATTERNS = {
            "0001101", "0011001", "0010011", "0111101", "0100011",
            "0110001", "0101111", "0111011", "0110111", "0001011"};

    /**
     * Right-hand (set C) digit patterns.
     */
    public static final String[] RIGHT_PATTERNS = {
            "1110010", "1100110", "1101100", "1000010", "1011100",
            "1001110", "1010000", "1000100", "1001000", "1110100"};

    private EanEncoding() {
    }

    /**
     * Keeps the characters of text that allowed holds, in order.
     */
    public static String filterChars(String text, String allowed) {
        TextBuilder result = new TextBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (allowed.indexOf(c) >= 0) {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Keeps the first maxLength characters of text that allowed holds.
     */
    public static String filterChars(String text, String allowed, int maxLength) {
        String result = filterChars(text, allowed);
        return result.length() > maxLength ? result.substring(0, maxLength) : result;
    }

    /**
     * Turns a narrow/wide pattern ('n', 'w'), starting with a bar, into a bar string.
     */
    public static String convertToBars(String pattern) {
        return NwSequenceDecoder.decodeNwSequence(pattern);
    }
}
