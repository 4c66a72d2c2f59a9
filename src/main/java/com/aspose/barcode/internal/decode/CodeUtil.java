package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.util.ArrayUtil;

class CodeUtil {
    public static String toText(Integer[] codes) {
        return toTextWithLength(codes, codes.length);
    }

    /**
     * end is inclusive: start 2 and end 4 copy three codes. Returns an empty array for empty
     * input, a negative start, or end before start.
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

    /**
     * Same inclusive range rules as subArray; each code is cast to a char.
     */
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
     * len must not exceed codes.length. Empty input gives "" whatever len is.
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
}
