package com.aspose.barcode.internal.scanner;

/**
 * A sample point of a symbol pattern, as fractions of the symbol's width and height, with the
 * value the symbol has there.
 */
class PatternPoint {
    /**
     * Coordinates are fractions of the symbol's width and height, so one pattern fits any symbol
     * size.
     */
    public final float x;
    public final float y;
    public final boolean value;

    public PatternPoint(float x, float y, boolean value) {
        this.x = x;
        this.y = y;
        this.value = value;
    }
}
