package com.aspose.barcode.internal.decode;

/**
 * A symbol a run may stand for: index is its pattern in the bar pattern, code the symbol value
 * (a pair code for a merged pattern), score how well it fits.
 */
class BarSymbol {
    public int index;
    public int code;
    public float score;

    /**
     * Nothing here checks index against the bar pattern it must belong to.
     */
    public BarSymbol(int index, int code, float score) {
        this.index = index;
        this.code = code;
        this.score = score;
    }
}
