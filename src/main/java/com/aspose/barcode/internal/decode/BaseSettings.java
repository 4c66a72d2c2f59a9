package com.aspose.barcode.internal.decode;

import java.util.HashSet;
import java.util.Set;

/**
 * Pattern tables and scan settings of one symbology. guardTable holds the patterns a row scan
 * starts from (the start symbol), firstBuffer the patterns of the whole symbol; secondBuffer and
 * thirdBuffer are subsets of firstBuffer. Module widths outside minWidth .. maxWidth pixels are
 * not read.
 */
abstract class BaseSettings extends DecodeTypeHolder {
    public PatternTable guardTable = null;
    public PatternTable firstBuffer = null;
    public PatternTable secondBuffer = null;
    public PatternTable thirdBuffer = null;
    /**
     * Empty until a subclass fills them, never null by default.
     */
    public Set<Integer> startCodes = new HashSet<Integer>();
    public Set<Integer> stopCodes = new HashSet<Integer>();
    public float minWidth = 0.75f;
    public float maxWidth = 60f;

    /**
     * Repeated codes collapse into one entry.
     */
    protected static Set<Integer> codeSet(int[] codes) {
        Set<Integer> set = new HashSet<Integer>();
        for (int code : codes)
            set.add(code);
        return set;
    }

    /** The widths of a followed by those of b. */
    protected static int[] join(int[] a, int[] b) {
        // For example, join({1, 2}, {3}) gives {1, 2, 3}.
        int[] result = new int[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
     * The patterns of firstBuffer with the given codes.
     */
    protected PatternTable selectPatterns(int[] codes) {
        // firstBuffer must be set first: while it is null this throws a NullPointerException.
        return firstBuffer.select(codes);
    }

    /** Lowest match score of a symbol in a row scan. */
    public float getScanThreshold() {
        return getThreshold();
    }

    /**
     * The scan and scale thresholds both fall back to this value unless a subclass overrides them.
     */
    public float getThreshold() {
        return 0.6f;
    }

    /** Lowest match score of a symbol along a traced row. */
    public float getScaleThreshold() {
        return getThreshold();
    }

    /** Edge of the start symbol: 1 a bar, 2 a space, 0 any. */
    public int getLineStep() {
        return 1;
    }

    /** Edge of every symbol along a traced row. */
    public int getScaleStep() {
        return 1;
    }

    /** Bit errors allowed in a row scan. */
    public int getRowScanMode() {
        return 0;
    }

    /** Bit errors allowed in the second read of a traced row. */
    public int getScanMode() {
        return 1;
    }

    public boolean isDeepScan() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    /** Fewest scanned rows a start symbol must cover. */
    public int getRunFilterLevel() {
        return 2;
    }

    /** Quiet zone before the start symbol, in modules; 10 where the symbology sets none. */
    public int getImageFilterLevel() {
        // Zero and negative quiet zones both count as unset, so 0 gives 10 and 7 gives 7.
        return getQuietZone() <= 0 ? 10 : getQuietZone();
    }

    public int getQuietZone() {
        return 0;
    }

    public boolean isFastMode() {
        return false;
    }

    public boolean isWidthOptimizationEnabled() {
        return false;
    }

    public boolean isCheckedDecodeEnabled() {
        return false;
    }

    public int getWidthMode() {
        return 0;
    }

    public float getRatio() {
        return 1f;
    }

    public boolean hasChecksum() {
        return false;
    }

    public float getMinLength() {
        return 0;
    }

    public int getBarCount() {
        return 0;
    }

    public int getStartCount() {
        return 1;
    }

    public int getOffset() {
        return 0;
    }

    public int getSpacing() {
        return 0;
    }

    public float getCellWidth() {
        return 0;
    }

    public int getBlockSize() {
        return 8;
    }

    public int getMinRows() {
        return 1;
    }

    /**
     * The two symbol values of a pair code: code = firstPairCode + first * codeCount + second;
     * null when code is no pair code.
     */
    public static com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer> splitCode(int code, int codeCount, int firstPairCode) {
        // With codeCount 107 and firstPairCode 107, code 326 gives pair 219, which is (2, 5). The
        // pair must lie below codeCount squared.
        int pair = code - firstPairCode;
        if (pair < 0 || codeCount * codeCount <= pair)
            return null;
        return new com.aspose.barcode.internal.tuples.FloatPair<Integer, Integer>(pair / codeCount, pair % codeCount);
    }
}
