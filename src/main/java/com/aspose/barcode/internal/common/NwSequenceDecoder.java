/*
 * Turns a string of n and w symbols into characters, where the output for each symbol depends on
 * whether it sits at an even or odd index.
 */
package com.aspose.barcode.internal.common;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.text.TextBuilder;

public class NwSequenceDecoder {
    public static final char CHAR_ONE = '1';
    public static final char CHAR_ZERO = '0';
    public static final char CHAR_DOT = '.';
    public static final char CHAR_TWO = '2';
    public static final char CHAR_STAR = '*';
    public static final char CHAR_THREE = '3';
    public static final char CHAR_NEWLINE = '\n';
    public static final char CHAR_M = 'M';
    public static final char CHAR_F = 'F';
    public static final char CHAR_A = 'A';
    public static final char CHAR_T = 'T';
    public static final char CHAR_D = 'D';
    public static final char CHAR_CARET = '^';
    public static final char CHAR_COMMA = ',';
    public static final char CHAR_COLON = ':';
    public static final char CHAR_SEMICOLON = ';';
    public static final char CHAR_AT = '@';
    public static final char CHAR_V = 'v';

    /**
     * position starts at 1 and flips after every character. Even indices map n to '1' and w to
     * '2', and odd indices map n to '0' and w to '*', so "nwwn" gives "1*20". Any other character
     * throws BarCodeException, and an empty string yields an empty result.
     */
    public static String decodeNwSequence(String encoded) {
        TextBuilder decoded = new TextBuilder();
        int position = 1;
        for (int i = 0; i < encoded.length(); i++) {
            final char currentChar = encoded.charAt(i);
            if (position != 1) {
                if (currentChar == 'n') {
                    decoded.appendChar(CHAR_ZERO);
                } else if (currentChar == 'w') {
                    decoded.appendChar(CHAR_STAR);
                } else {
                    throw new BarCodeException("Invalid NW Sequence." + "Please Report.");
                }
            } else {
                if (currentChar == 'n') {
                    decoded.appendChar(CHAR_ONE);
                } else if (currentChar == 'w') {
                    decoded.appendChar(CHAR_TWO);
                } else {
                    throw new BarCodeException("Invalid NW Sequence." + "Please Report.");
                }
            }
            position = position == 0 ? 1 : 0;
        }
        return decoded.toString();
    }
}
