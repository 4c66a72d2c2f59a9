package com.aspose.barcode.internal.symbols;

/**
 * The ECC 200 symbol sizes of ISO/IEC 16022 (Table 7): the 24 square sizes from small to large,
 * then the 6 rectangular ones. Each index names one size in every array.
 */
public class SymbolSizes {
    /**
     * Indexes from 24 on are rectangles: index 24 is 8 rows by 18 columns.
     */
    public static final int[] rows = {10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88,
            96, 104, 120, 132, 144, 8, 8, 12, 12, 16, 16};
    public static final int[] columns = {10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64, 72, 80, 88,
            96, 104, 120, 132, 144, 18, 32, 26, 36, 36, 48};
    /**
     * Rows and columns of one data region.
     */
    public static final int[] regionRows = {8, 10, 12, 14, 16, 18, 20, 22, 24, 14, 16, 18, 20, 22, 24, 14, 16, 18, 20,
            22, 24, 18, 20, 22, 6, 6, 10, 10, 14, 14};
    /**
     * Each data region adds a two-module border: 10x10 is one 8x8 region plus 2, and 32x32 is two
     * 14-module regions each way, 2*(14+2).
     */
    public static final int[] regionColumns = {8, 10, 12, 14, 16, 18, 20, 22, 24, 14, 16, 18, 20, 22, 24, 14, 16, 18,
            20, 22, 24, 18, 20, 22, 16, 14, 24, 16, 16, 22};
    /**
     * Data codewords, before the check codewords are added: 10x10 holds 3 data and 5 check, 8 in
     * all.
     */
    public static final int[] dataCapacities = {3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114, 144, 174, 204, 280,
            368, 456, 576, 696, 816, 1050, 1304, 1558, 5, 10, 16, 22, 32, 49};
    /**
     * 144x144 has 620 check codewords over 10 blocks, 62 a block.
     */
    public static final int[] errorCodewords = {5, 7, 10, 12, 14, 18, 20, 24, 28, 36, 42, 48, 56, 68, 84, 112, 144,
            192, 224, 272, 336, 408, 496, 620, 7, 11, 14, 18, 24, 28};
    /**
     * Reed-Solomon blocks that the codewords are interleaved over.
     */
    public static final int[] blocks = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 4, 4, 4, 4, 6, 6, 8, 10,
            1, 1, 1, 1, 1, 1};
    /**
     * The data capacities of the square sizes, which a symbol takes unless another size is asked.
     */
    public static final int[] capacitySteps = java.util.Arrays.copyOf(dataCapacities, 24);
}
