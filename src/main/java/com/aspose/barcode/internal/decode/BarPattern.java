package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.collections.HashDictionary;

import java.util.List;

/**
 * Element widths (in modules) of the symbols a scan looks for, the pattern index being the
 * symbol's code; combinations maps a merged pattern (two symbols seen as one) to the pair codes
 * it may stand for.
 */
class BarPattern {
    public final int[][] widths;
    public final int modules;
    public HashDictionary<Integer, List<Integer>> combinations = new HashDictionary<Integer, List<Integer>>();

    public BarPattern(int[][] widths) {
        this.widths = widths;
        // Modules and element count come from pattern 0 only, so every pattern must have the same
        // module total and element count.
        int sum = 0;
        for (int w : widths[0])
            sum += w;
        this.modules = sum;
    }

    public int getElementCount() {
        return widths[0].length;
    }
}
