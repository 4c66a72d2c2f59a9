package com.aspose.barcode.internal.readers;

import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.symbology.Pdf417Symbology;
import com.aspose.barcode.internal.threading.CancellationToken;

import java.util.HashMap;
import java.util.Map;

/**
 * MicroPDF417 tables of ISO/IEC 24728 (the symbol sizes with their error correction codeword
 * counts, the left and right row address patterns) and the reading of codewords from a grid of
 * modules through the PDF417 codeword clusters.
 */
public class ModularIndex {
    /** Columns, rows and error correction codewords of the 34 symbol sizes. */
    private static final int[][] SIZES = {
            {1, 11, 7}, {1, 14, 7}, {1, 17, 7}, {1, 20, 8}, {1, 24, 8}, {1, 28, 8},
            {2, 8, 8}, {2, 11, 9}, {2, 14, 9}, {2, 17, 10}, {2, 20, 11}, {2, 23, 13}, {2, 26, 15},
            {3, 6, 12}, {3, 8, 14}, {3, 10, 16}, {3, 12, 18}, {3, 15, 21}, {3, 20, 26}, {3, 26, 32},
            {3, 32, 38}, {3, 38, 44}, {3, 44, 50},
            {4, 4, 8}, {4, 6, 12}, {4, 8, 14}, {4, 10, 16}, {4, 12, 18}, {4, 15, 21}, {4, 20, 26},
            {4, 26, 32}, {4, 32, 38}, {4, 38, 44}, {4, 44, 50}};

    /** Bar and space widths of the 52 left and right row address patterns. */
    private static final String[] ROW_ADDRESSES = {
            "221311", "311311", "312211", "222211", "213211", "214111", "223111", "313111", "322111",
            "412111", "421111", "331111", "241111", "232111", "231211", "321211", "411211", "411121",
            "411112", "321112", "312112", "311212", "311221", "311131", "311122", "311113", "221113",
            "221122", "221131", "221221", "222121", "312121", "321121", "231121", "231112", "222112",
            "213112", "212212", "212221", "212131", "212122", "212113", "211213", "211123", "211132",
            "211141", "211231", "211222", "211312", "211321", "211411", "212311"};

    /**
     * Both maps are null until the first decode builds them in initTables.
     */
    private static Map<Integer, Integer> codewordsByPattern;
    private static Map<Integer, Integer> rowsByPattern;

    /**
     * The error correction codeword count of the symbol size, or -1 for no MicroPDF417 size.
     */
    public static int getErrorCodewordCount(int rows, int columns) {
        // The table holds columns first, then rows, which is the reverse of the argument order.
        for (int[] size : SIZES) {
            if (size[0] == columns && size[1] == rows) {
                return size[2];
            }
        }
        return -1;
    }

    /**
     * The MicroPDF417 row count for the columns nearest to the estimate, or -1.
     */
    static int nearestRowCount(int estimate, int columns) {
        int best = -1;
        for (int[] size : SIZES) {
            // The comparison is strict, so a tie keeps the earlier, smaller size: with 1 column an
            // estimate of 26 is 2 from both 24 and 28, and gives 24.
            if (size[0] == columns && (best < 0 || Math.abs(size[1] - estimate) < Math.abs(best - estimate))) {
                best = size[1];
            }
        }
        return best;
    }

    /**
     * Reads the codewords row by row along the layout of the region (0 a row address pattern, 1
     * a codeword). Rows whose left row address pattern is not one or repeats the row before are
     * skipped; a codeword that is no PDF417 pattern is read as 0 and left to error correction.
     */
    public static IntegerList decode(BitGrid grid, DetectionRegion region, CancellationToken token) {
        // Builds the shared maps on the first call; later calls only take the lock and return.
        initTables();
        IntegerList codewords = new IntegerList();
        int previousAddress = -1;
        for (int row = 0; row < grid.getRowCount(); row++) {
            token.checkCanceled(true);
            // The first 10 modules of a row are its left row address pattern; each of those
            // patterns covers exactly 10 modules.
            Integer address = rowsByPattern.get(read(grid, row, 0, 10));
            // Several grid rows read the same symbol row, so a row is only read when its address
            // differs from the one read last.
            if (address == null || address == previousAddress) {
                continue;
            }
            previousAddress = address;
            int x = 0;
            // Each 0 in the layout skips a 10-module row address pattern, and each 1 reads a
            // 17-module codeword.
            for (int kind : region.patternWidths) {
                if (kind == 0) {
                    x += 10;
                    continue;
                }
                Integer codeword = codewordsByPattern.get(read(grid, row, x, 17));
                // The 0 keeps every later codeword at its position, so error correction can still
                // repair this one.
                codewords.add(codeword == null ? 0 : codeword);
                x += 17;
            }
        }
        return codewords;
    }

    private static int read(BitGrid grid, int row, int x, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // The leftmost module becomes the highest bit; modules past the grid's width add 0
            // bits.
            value = (value << 1) | (grid.get(row, x + i) ? 1 : 0);
        }
        return value;
    }

    /**
     * Synchronized, so concurrent first calls build the tables only once.
     */
    private static synchronized void initTables() {
        if (codewordsByPattern != null) {
            return;
        }
        Map<Integer, Integer> codewords = new HashMap<Integer, Integer>();
        for (int[] cluster : Pdf417Symbology.CLUSTERS) {
            for (int value = 0; value < cluster.length; value++) {
                // Each pattern maps to its index within its cluster; which cluster it came from is
                // not kept.
                codewords.put(cluster[value], value);
            }
        }
        Map<Integer, Integer> rows = new HashMap<Integer, Integer>();
        for (int i = 0; i < ROW_ADDRESSES.length; i++) {
            int pattern = 0;
            for (int j = 0; j < 6; j++) {
                for (int k = 0; k < ROW_ADDRESSES[i].charAt(j) - '0'; k++) {
                    // Bars (even positions) add 1 bits and spaces add 0 bits, one bit per module:
                    // widths 2, 1, 3 give 110111.
                    pattern = (pattern << 1) | (j % 2 == 0 ? 1 : 0);
                }
            }
            // Row addresses are numbered from 1, not 0.
            rows.put(pattern, i + 1);
        }
        // Both maps are assigned only at the end, inside the lock. codewordsByPattern is the null
        // test above.
        rowsByPattern = rows;
        codewordsByPattern = codewords;
    }
}
