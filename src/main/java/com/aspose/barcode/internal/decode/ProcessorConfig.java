package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * The figures of a GS1 DataBar reader: finder patterns, character groups and checksum weights.
 */
class ProcessorConfig {
    /**
     * A finder search: the element widths of each finder value.
     */
    static class Search {
        /**
         * The array is held as given, not copied. DEFAULT hands the same FINDERS_14 array to both
         * searches, so the two share its rows.
         */
        public final int[][] config;

        Search(int[][] config) {
            this.config = config;
        }
    }

    /** The nine finder patterns of GS1 DataBar Omnidirectional (ISO/IEC 24724 table 6). */
    private static final int[][] FINDERS_14 = {
            { 3, 8, 2, 1, 1 }, { 3, 5, 5, 1, 1 }, { 3, 3, 7, 1, 1 }, { 3, 1, 9, 1, 1 }, { 2, 7, 4, 1, 1 },
            { 2, 5, 6, 1, 1 }, { 2, 3, 8, 1, 1 }, { 1, 5, 7, 1, 1 }, { 1, 3, 9, 1, 1 } };

    /**
     * Every FINDERS_14 row sums to 15 modules (3+8+2+1+1 and 3+5+5+1+1), which is the profile key
     * passed here. The key stays equal to that sum.
     */
    public static final ProcessorConfig DEFAULT = new ProcessorConfig(DecodeType.DATABAR_OMNI_DIRECTIONAL,
            new Search(FINDERS_14), new Search(FINDERS_14), new CheckTable(), WeightTable.DATABAR_14, 15, 0.2f, 3);

    public final SingleDecodeType decodeType;
    /** Finders read in their own direction (left of the symbol). */
    public final Search outerSearch;
    /** Finders read against their direction (right of the symbol). */
    public final Search innerSearch;
    public final CheckTable checkTable;
    public final int[][] weights;
    private final int profileKey;
    private final float limit;
    private final int window;

    ProcessorConfig(SingleDecodeType decodeType, Search outerSearch, Search innerSearch, CheckTable checkTable,
            int[][] weights, int profileKey, float limit, int window) {
        this.decodeType = decodeType;
        this.outerSearch = outerSearch;
        this.innerSearch = innerSearch;
        this.checkTable = checkTable;
        this.weights = weights;
        this.profileKey = profileKey;
        // For DEFAULT, a limit of 0.2 lets a finder element stray a fifth of a module on average.
        // A window of 3 allows three modules between a character and the traced finder edge.
        this.limit = limit;
        this.window = window;
    }

    /** Modules of a finder. */
    public int getProfileKey() {
        return profileKey;
    }

    /** Largest mean deviation, in modules, of a finder element from its pattern. */
    public float getLimit() {
        return limit;
    }

    /** Modules that a character's finder side may lie off the traced finder edge. */
    public int getWindow() {
        return window;
    }
}
