/*
 * Converts arrays of Integer code values to text. The plain converters turn each value into the
 * char with that numeric value, over the whole array, a length prefix or an inclusive index range.
 * decodeSymbols instead reads the values as Code 128 symbols under shift, latch and FNC rules.
 * subArray copies an inclusive range into a new array.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.util.ArrayUtil;

class CodeUtil {
    public static String toText(Integer[] codes) {
        return toTextWithLength(codes, codes.length);
    }

    /**
     * start and end are inclusive, so subArray(c, 2, 4) returns 3 elements. An empty array, a
     * negative start, or an end before start gives an empty array.
     */
    public static Integer[] subArray(Integer[] codes, int start, int end) {
        Integer[] result = new Integer[0];

        if (codes.length <= 0)
            return result;

        if (start < 0)
            return result;

        int len = end - start + 1;
        if (len <= 0)
            return result;

        result = new Integer[len];
        int j = 0;
        for (int i = start; i <= end; ++i, ++j)
            result[j] = codes[i];

        return result;
    }

    public static String rangeToText(Integer[] codes, int start, int end) {
        String text = "";

        if (codes.length <= 0)
            return text;

        if (start < 0)
            return text;

        int len = end - start + 1;
        if (len <= 0)
            return text;

        char[] result = new char[len];

        int j = 0;
        for (int i = start; i <= end; ++i, ++j)
            result[j] = (char) (int) codes[i];

        return ArrayUtil.fromCharArray(result);
    }

    /**
     * len may differ from codes.length, but codes must hold at least len values; an empty codes
     * yields "" even when len is positive.
     */
    public static String toTextWithLength(Integer[] codes, int len) {
        String text = "";

        if (codes.length <= 0)
            return text;

        char[] result = new char[len];

        for (int i = 0; i < result.length; ++i)
            result[i] = (char) (int) codes[i];

        return ArrayUtil.fromCharArray(result);
    }

    /**
     * The text of the Code 128 symbol values codes[0 .. len - 1], the first being the start code
     * (103 set A, 104 set B, 105 set C): shift, code set latches and FNC4 (the next character plus
     * 128) are applied, FNC1 gives char 207, FNC2 and FNC3 give nothing. null when a value can't
     * stand where it is.
     */
    public static String decodeSymbols(Integer[] codes, int len) {
        if (len <= 0 || codes[0] < 103 || 105 < codes[0])
            return null;
        int set = codes[0] - 103;
        int shiftedSet = -1;
        int high = 0;
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < len; i++) {
            int v = codes[i];
            // A shift covers this one symbol only, so it is cleared straight away.
            int current = 0 <= shiftedSet ? shiftedSet : set;
            shiftedSet = -1;
            if (v < 0 || 102 < v)
                return null;
            if (102 == v) {
                text.append((char) 207);
            } else if (2 == current) {
                // Set C gives two digits per value; 7 gives "07".
                if (v < 100)
                    text.append((char) ('0' + v / 10)).append((char) ('0' + v % 10));
                else
                    set = 100 == v ? 1 : 0;
            } else if (v < 96) {
                // In set A, values 0–63 map to 32–95 and 64–95 map to control codes 0–31; set B
                // maps 0–95 to 32–127. Value 33 gives 'A' in both sets, and value 65 gives char 1
                // in set A.
                int c = 0 == current ? (v < 64 ? v + 32 : v - 64) : v + 32;
                text.append((char) (c + high));
                high = 0;
            } else if (98 == v) {
                shiftedSet = 0 == current ? 1 : 0;
            } else if (99 == v) {
                set = 2;
            } else if ((0 == current && 101 == v) || (1 == current && 100 == v)) {
                // high is cleared after the next printable character, so FNC4 affects one
                // character.
                high = 128;
            } else if (100 == v || 101 == v) {
                set = 100 == v ? 1 : 0;
            }
        }
        return text.toString();
    }
}
