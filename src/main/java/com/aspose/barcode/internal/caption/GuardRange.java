package com.aspose.barcode.internal.caption;

/**
 * Horizontal extent of a guard bar group, in pixels from the left edge of the symbol.
 */
public class GuardRange {
    private final int start;
    private final int end;

    /**
     * No order between start and end is enforced here.
     */
    public GuardRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
