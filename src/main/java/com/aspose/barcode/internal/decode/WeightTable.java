package com.aspose.barcode.internal.decode;

/**
 * The width-to-value rule of the GS1 DataBar characters and the checksum weights of their
 * elements.
 */
class WeightTable {
    /**
     * Checksum weights (ISO/IEC 24724 table 5) of the eight elements of the characters 1 to 4 of
     * GS1 DataBar Omnidirectional, each read from its far end towards its finder.
     */
    public static final int[][] DATABAR_14 = {
            { 1, 3, 9, 27, 2, 6, 18, 54 },
            { 4, 12, 36, 29, 8, 24, 72, 58 },
            { 16, 48, 65, 37, 32, 17, 51, 74 },
            { 64, 34, 23, 69, 49, 68, 46, 59 } };

    /**
     * The value of an element set with the widths given, none wider than maxWidth; with narrow
     * false the set must hold at least one element of one module.
     */
    public static int weightedSum(int[] widths, int maxWidth, boolean narrow) {
        // n is the total module count of the set.
        int n = 0;
        for (int w : widths)
            n += w;
        int count = widths.length;
        int value = 0;
        int narrowMask = 0;
        // The last element's width follows from n and the others, so only count - 1 elements are
        // walked.
        for (int bar = 0; bar < count - 1; bar++) {
            int width = 1;
            narrowMask |= 1 << bar;
            for (; width < widths[bar]; width++) {
                int sub = combinations(n - width - 1, count - bar - 2);
                // When ones without a narrow element are not allowed and no earlier element had
                // one module, sets left with no element of one module are removed.
                if (!narrow && narrowMask == 0 && count - bar - 1 <= n - width - (count - bar - 1))
                    sub -= combinations(n - width - (count - bar), count - bar - 2);
                if (1 < count - bar - 1) {
                    int less = 0;
                    // Removes the sets in which some remaining element would be wider than
                    // maxWidth.
                    for (int widest = n - width - (count - bar - 2); maxWidth < widest; widest--)
                        less += combinations(n - width - widest - 1, count - bar - 3);
                    sub -= less * (count - 1 - bar);
                } else if (maxWidth < n - width) {
                    sub--;
                }
                value += sub;
                narrowMask &= ~(1 << bar);
            }
            n -= width;
        }
        return value;
    }

    /**
     * The checksum share of a character's element widths at position (1 to 4) of the weights.
     */
    public static int weightOf(Byte[] widths, int[][] weights, int position) {
        int sum = 0;
        for (int i = 0; i < widths.length; i++)
            sum += (widths[i] & 0xff) * weights[position - 1][i];
        return sum;
    }

    private static int combinations(int n, int r) {
        int maxDenom, minDenom;
        if (n - r > r) {
            minDenom = r;
            maxDenom = n - r;
        } else {
            minDenom = n - r;
            maxDenom = r;
        }
        // Multiplying and dividing in turn keeps the value exact. After k factors, the product of
        // k consecutive numbers is divisible by k!. For example, C(5, 2) is 5/1 = 5, then 5*4/2 =
        // 10.
        long value = 1;
        int j = 1;
        for (int i = n; i > maxDenom; i--) {
            value *= i;
            if (j <= minDenom) {
                value /= j;
                j++;
            }
        }
        while (j <= minDenom) {
            value /= j;
            j++;
        }
        return (int) value;
    }
}
