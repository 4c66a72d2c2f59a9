package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.HashDictionary;

/**
 * EAN/UPC width tables in modules. A digit is four elements of seven modules: set A (odd parity,
 * code = digit) and set B (even parity, code = 10 + digit) start with a space, set C (right half,
 * code = digit) with a bar. The centre (kind 3) is the last left digit, the middle guard 01010
 * and the first right digit, valued left code * 100 + right digit; it is what a row scan looks
 * for. The edges are the outer guard 101 with the first (set A) or last (set C) digit.
 */
class EanUpcSettings extends BaseSettings {
    private static final int[][] SET_A = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2} };

    /**
     * Built once when the class loads; the constructor fills and builds every table.
     */
    public static final EanUpcSettings instance = new EanUpcSettings();

    public PatternTable leftGuardTable = new PatternTable();
    public PatternTable rightGuardTable = new PatternTable();
    public PatternTable middleGuardTable = new PatternTable();
    public PatternTable leftEdgeTable = new PatternTable();
    public PatternTable rightEdgeTable = new PatternTable();
    /** Centre tables by centre value, for a seed read from the left or the right half. */
    public HashDictionary<Integer, PatternTable> oddTable = new HashDictionary<Integer, PatternTable>();
    public HashDictionary<Integer, PatternTable> evenTable = new HashDictionary<Integer, PatternTable>();

    protected EanUpcSettings() {
        decodeType = DecodeType.EAN_13;
        guardTable = new PatternTable();
        // Left digits may be set A or set B, while right ones take only the set A widths.
        for (int d = 0; d < 10; d++) {
            leftGuardTable.addPattern(SET_A[d], d);
            leftGuardTable.addPattern(digit(10 + d), 10 + d);
            rightGuardTable.addPattern(SET_A[d], d);
            leftEdgeTable.addPattern(join(new int[]{1, 1, 1}, SET_A[d]), d);
            rightEdgeTable.addPattern(join(SET_A[d], new int[]{1, 1, 1}), d);
        }
        middleGuardTable.addPattern(new int[]{1, 1, 1, 1, 1}, 30000);
        // Example: left code 12 and right digit 7 give code 31207 with widths 2 2 1 2, 1 1 1 1 1,
        // 1 3 1 2. That is 13 elements over 19 modules, kept in both centre tables under 1207.
        for (int left = 0; left < 20; left++) {
            int[] digit = digit(left);
            for (int right = 0; right < 10; right++) {
                int[] widths = join(join(digit, new int[]{1, 1, 1, 1, 1}), SET_A[right]);
                int code = 30000 + left * 100 + right;
                guardTable.addPattern(widths, code);
                PatternTable center = new PatternTable();
                center.addPattern(widths, code);
                center.build(decodeType);
                oddTable.add(code % 10000, center);
                evenTable.add(code % 10000, center);
            }
        }
        // The tables are built only after every pattern is added, because building groups just the
        // segments present at that moment.
        guardTable.build(decodeType);
        leftGuardTable.build(decodeType);
        rightGuardTable.build(decodeType);
        middleGuardTable.build(decodeType);
        leftEdgeTable.build(decodeType);
        rightEdgeTable.build(decodeType);
    }

    /**
     * The widths of a left-half digit: set A for code = digit, set B (set A reversed) for
     * code = 10 + digit.
     */
    static int[] digit(int code) {
        // code % 10 picks the digit for both sets; set B is the reverse, so code 12 gives 2 2 1 2.
        int[] odd = SET_A[code % 10];
        return code < 10 ? odd : new int[]{odd[3], odd[2], odd[1], odd[0]};
    }

    /** Lowest match score of a symbol (one minus the width error per pixel). */
    @Override
    public float getThreshold() {
        return 0.8f;
    }

    /** Elements a found centre may end before the seed's last one. */
    public int getMaxRows() {
        return 2;
    }

    /** Elements an edge may lie off the outer digit it replaces. */
    public int getStepCount() {
        return 1;
    }

    /** Modules between a symbol without its found edge and its quiet zone (the guard's 3). */
    public int getStartIndex() {
        return 3;
    }

    /** Quiet zone beside the guards, in modules. */
    @Override
    public int getQuietZone() {
        return 5;
    }
}
