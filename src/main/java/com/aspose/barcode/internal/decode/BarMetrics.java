package com.aspose.barcode.internal.decode;

/**
 * Sizes measured on scan runs.
 */
class BarMetrics {
    /**
     * Rows of a run checked around its middle: its height, at most maxHeight.
     */
    public static int boxHeight(int maxHeight, ScanRun run) {
        // A fractional length is truncated, and the result is at least 1 even for a shorter run.
        return Math.max(1, Math.min(maxHeight, (int) run.length));
    }
}
