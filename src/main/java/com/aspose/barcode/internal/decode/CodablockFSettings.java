package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.symbology.Code128Symbology;

/**
 * Code 128 symbols as the Codablock F reader scans them: the element widths of the values 0 to
 * 105 and of the first six elements of the stop character (106), each eleven modules, taken from
 * the Code 128 encoder; module sizes, tolerance and the limits of slicing and tracing.
 */
class CodablockFSettings extends DecodeParams {
    public static final CodablockFSettings instance = new CodablockFSettings();

    /** The symbol patterns, scanned with split widths. */
    public final BarPattern pattern;
    /** The table scanned in a deep search. */
    public final PatternTable alternateTable;

    private CodablockFSettings() {
        // There are 107 rows: values 0 to 105 and the stop value 106.
        int[][] widths = new int[107][];
        for (int v = 0; v < widths.length; v++) {
            String bars = Code128Symbology.toBars(new int[] { v });
            widths[v] = new int[6];
            int e = 0;
            // Each run of equal characters in the bar string counts as one element width. Counting
            // stops after six runs, and a string with fewer runs leaves the remaining widths at
            // zero.
            for (int i = 0; i < bars.length() && e < 6; i++) {
                widths[v][e]++;
                if (i + 1 < bars.length() && bars.charAt(i + 1) != bars.charAt(i))
                    e++;
            }
        }
        pattern = new BarPattern(widths);
        // The main, split and alternate tables are separate objects sharing one BarPattern.
        mainTable = table(pattern);
        splitTable = table(pattern);
        alternateTable = table(pattern);
    }

    private static PatternTable table(BarPattern pattern) {
        PatternTable table = new PatternTable();
        table.pattern = pattern;
        return table;
    }

    @Override
    public float getModuleWidth() {
        return 0.8f;
    }

    @Override
    public float getModuleHeight() {
        return 40f;
    }

    public float getAltModuleWidth() {
        return 1.5f;
    }

    public float getAltModuleHeight() {
        return 40f;
    }

    public float getTraceModuleHeight() {
        return 20f;
    }

    @Override
    public float getTolerance() {
        return 0.15f;
    }

    @Override
    public boolean isMirrored() {
        return false;
    }

    @Override
    public int getSplitLimit() {
        return 4;
    }

    @Override
    public float getSplitWidth() {
        return 2f;
    }

    public float getWideSplitWidth() {
        return 3f;
    }

    public float getNarrowSplitWidth() {
        return 1f;
    }

    public double getMaxScaleError() {
        return 0.3;
    }

    public double getMinBarRatio() {
        return 0.8;
    }

    public double getMinScoreGain() {
        return 0.05;
    }

    /** Symbol values: 0 to 106. */
    public int getCodeCount() {
        // With splitCode these give code 107 + 107 * a + b for the pair (a, b), so 330 is (2, 9).
        return 107;
    }

    /** Pair codes follow the symbol values. */
    public int getFirstPairCode() {
        return 107;
    }

    /** The table has no merged patterns: none starts below its end. */
    public int getMergedPatternStart() {
        return pattern.widths.length;
    }
}
