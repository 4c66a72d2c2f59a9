package com.aspose.barcode.internal.locator;

/**
 * Square Data Matrix symbol sizes in modules (ISO/IEC 16022).
 */
public final class VersionCalculator {
    /**
     * The square sides of ECC 000-140 (odd, 9 to 49) and ECC 200 (even, 10 to 144), ascending.
     */
    private static final int[] SIZES = {
        9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 29, 31, 32, 33,
        35, 36, 37, 39, 40, 41, 43, 44, 45, 47, 48, 49, 52, 64, 72, 80, 88, 96, 104, 120, 132, 144 };

    private VersionCalculator() {
    }

    /**
     * The symbol size closest to the measured module count; of two equally close, the smaller.
     */
    public static int nearestSymbolSize(int modules) {
        // The strict comparison keeps the earlier, smaller size on a tie, so 28 gives 27, not 29.
        // Counts below 9 give 9, and counts above 144 give 144.
        int best = SIZES[0];
        for (int size : SIZES) {
            if (Math.abs(size - modules) < Math.abs(best - modules)) {
                best = size;
            }
        }
        return best;
    }
}
