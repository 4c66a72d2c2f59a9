package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.QRErrorLevel;

/**
 * Tables of ISO/IEC 18004 for QR and Micro QR: count field widths, symbol sizes, function
 * patterns, format information positions, alignment pattern centres and the error correction block
 * structure of every version and level.
 */
class CapacityTable {
    /**
     * Mode indicator width of Micro QR M1 to M4.
     */
    static final int[] microModeBits = {0, 1, 2, 3};

    /**
     * Character count widths of Micro QR M1 to M4, for the modes numeric, alphanumeric, byte and
     * Kanji (0 where the version has no such mode).
     */
    static final int[][] microCountBits = {
            {3, 0, 0, 0},
            {4, 3, 0, 0},
            {5, 4, 4, 3},
            {6, 5, 5, 4}};

    /**
     * Character count widths of QR versions 1-9, 10-26 and 27-40, for the modes numeric,
     * alphanumeric, byte and Kanji.
     */
    static final int[][] qrCountBits = {
            {10, 9, 8, 8},
            {12, 11, 16, 10},
            {14, 13, 16, 12}};

    /**
     * Value of each character in alphanumeric mode, indexed by its code; -1 for the characters
     * outside the mode.
     */
    static final int[] alphanumericTable = buildAlphanumericTable();

    /**
     * This is the same array as alphanumericTable, not a copy, so a write through either name
     * shows in both.
     */
    static final int[] alphanumericValues = alphanumericTable;

    /**
     * Shift JIS ranges of the Kanji mode.
     */
    static final int[] kanjiRange1 = {0x8140, 0x9FFC};
    static final int[] kanjiRange2 = {0xE040, 0xEBBF};

    /**
     * Terminator length of Micro QR M1 to M4.
     */
    static final int[] bitLimits = {3, 5, 7, 9};

    /**
     * The side grows by 2 modules per version, starting at 11 for M1.
     */
    static final int[] microSizes = {11, 13, 15, 17};

    /**
     * Index with version - 1, so version 1 is 21 and version 40 is 177. A version's last alignment
     * coordinate is its size minus 7: 25 and 18 for version 2, 177 and 170 for version 40.
     */
    static final int[] qrSizes = buildQrSizes();

    /**
     * The 7 x 7 pattern uses 1 for dark and 0 for light. The 1 x 8 and 7 x 1 separators below add
     * the light border that completes an 8 x 8 corner.
     */
    static final int[][] finderPattern = {
            {1, 1, 1, 1, 1, 1, 1},
            {1, 0, 0, 0, 0, 0, 1},
            {1, 0, 1, 1, 1, 0, 1},
            {1, 0, 1, 1, 1, 0, 1},
            {1, 0, 1, 1, 1, 0, 1},
            {1, 0, 0, 0, 0, 0, 1},
            {1, 1, 1, 1, 1, 1, 1}};

    static final int[][] alignmentPattern = {
            {1, 1, 1, 1, 1},
            {1, 0, 0, 0, 1},
            {1, 0, 1, 0, 1},
            {1, 0, 0, 0, 1},
            {1, 1, 1, 1, 1}};

    static final int[][] horizontalSeparator = {{0, 0, 0, 0, 0, 0, 0, 0}};

    static final int[][] verticalSeparator = {{0}, {0}, {0}, {0}, {0}, {0}, {0}};

    /**
     * Micro QR format information, {column, row} of bit 0 to bit 14.
     */
    static final int[][] formatPositionsA = {
            {8, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5}, {8, 6}, {8, 7}, {8, 8},
            {7, 8}, {6, 8}, {5, 8}, {4, 8}, {3, 8}, {2, 8}, {1, 8}};

    /**
     * QR format information beside the top-left finder, {column, row} of bit 0 to bit 14.
     */
    static final int[][] formatPositionsB = {
            {8, 0}, {8, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5}, {8, 7}, {8, 8},
            {7, 8}, {5, 8}, {4, 8}, {3, 8}, {2, 8}, {1, 8}, {0, 8}};

    /**
     * Alignment pattern centre coordinates of versions 1 to 40.
     */
    static final int[][] alignmentCoordinates = {
            {},
            {6, 18},
            {6, 22},
            {6, 26},
            {6, 30},
            {6, 34},
            {6, 22, 38},
            {6, 24, 42},
            {6, 26, 46},
            {6, 28, 50},
            {6, 30, 54},
            {6, 32, 58},
            {6, 34, 62},
            {6, 26, 46, 66},
            {6, 26, 48, 70},
            {6, 26, 50, 74},
            {6, 30, 54, 78},
            {6, 30, 56, 82},
            {6, 30, 58, 86},
            {6, 34, 62, 90},
            {6, 28, 50, 72, 94},
            {6, 26, 50, 74, 98},
            {6, 30, 54, 78, 102},
            {6, 28, 54, 80, 106},
            {6, 32, 58, 84, 110},
            {6, 30, 58, 86, 114},
            {6, 34, 62, 90, 118},
            {6, 26, 50, 74, 98, 122},
            {6, 30, 54, 78, 102, 126},
            {6, 26, 52, 78, 104, 130},
            {6, 30, 56, 82, 108, 134},
            {6, 34, 60, 86, 112, 138},
            {6, 30, 58, 86, 114, 142},
            {6, 34, 62, 90, 118, 146},
            {6, 30, 54, 78, 102, 126, 150},
            {6, 24, 50, 76, 102, 128, 154},
            {6, 28, 54, 80, 106, 132, 158},
            {6, 32, 58, 84, 110, 136, 162},
            {6, 26, 54, 82, 110, 138, 166},
            {6, 30, 58, 86, 114, 142, 170},
    };

    /**
     * Per version 1 to 40, levels L, M, Q, H: ECC codewords per block, group 1 blocks, data codewords
     * per group 1 block, group 2 blocks, data codewords per group 2 block.
     */
    private static final int[][] qrBlocks = {
            {7, 1, 19, 0, 0}, {10, 1, 16, 0, 0}, {13, 1, 13, 0, 0}, {17, 1, 9, 0, 0},
            {10, 1, 34, 0, 0}, {16, 1, 28, 0, 0}, {22, 1, 22, 0, 0}, {28, 1, 16, 0, 0},
            {15, 1, 55, 0, 0}, {26, 1, 44, 0, 0}, {18, 2, 17, 0, 0}, {22, 2, 13, 0, 0},
            {20, 1, 80, 0, 0}, {18, 2, 32, 0, 0}, {26, 2, 24, 0, 0}, {16, 4, 9, 0, 0},
            {26, 1, 108, 0, 0}, {24, 2, 43, 0, 0}, {18, 2, 15, 2, 16}, {22, 2, 11, 2, 12},
            {18, 2, 68, 0, 0}, {16, 4, 27, 0, 0}, {24, 4, 19, 0, 0}, {28, 4, 15, 0, 0},
            {20, 2, 78, 0, 0}, {18, 4, 31, 0, 0}, {18, 2, 14, 4, 15}, {26, 4, 13, 1, 14},
            {24, 2, 97, 0, 0}, {22, 2, 38, 2, 39}, {22, 4, 18, 2, 19}, {26, 4, 14, 2, 15},
            {30, 2, 116, 0, 0}, {22, 3, 36, 2, 37}, {20, 4, 16, 4, 17}, {24, 4, 12, 4, 13},
            {18, 2, 68, 2, 69}, {26, 4, 43, 1, 44}, {24, 6, 19, 2, 20}, {28, 6, 15, 2, 16},
            {20, 4, 81, 0, 0}, {30, 1, 50, 4, 51}, {28, 4, 22, 4, 23}, {24, 3, 12, 8, 13},
            {24, 2, 92, 2, 93}, {22, 6, 36, 2, 37}, {26, 4, 20, 6, 21}, {28, 7, 14, 4, 15},
            {26, 4, 107, 0, 0}, {22, 8, 37, 1, 38}, {24, 8, 20, 4, 21}, {22, 12, 11, 4, 12},
            {30, 3, 115, 1, 116}, {24, 4, 40, 5, 41}, {20, 11, 16, 5, 17}, {24, 11, 12, 5, 13},
            {22, 5, 87, 1, 88}, {24, 5, 41, 5, 42}, {30, 5, 24, 7, 25}, {24, 11, 12, 7, 13},
            {24, 5, 98, 1, 99}, {28, 7, 45, 3, 46}, {24, 15, 19, 2, 20}, {30, 3, 15, 13, 16},
            {28, 1, 107, 5, 108}, {28, 10, 46, 1, 47}, {28, 1, 22, 15, 23}, {28, 2, 14, 17, 15},
            {30, 5, 120, 1, 121}, {26, 9, 43, 4, 44}, {28, 17, 22, 1, 23}, {28, 2, 14, 19, 15},
            {28, 3, 113, 4, 114}, {26, 3, 44, 11, 45}, {26, 17, 21, 4, 22}, {26, 9, 13, 16, 14},
            {28, 3, 107, 5, 108}, {26, 3, 41, 13, 42}, {30, 15, 24, 5, 25}, {28, 15, 15, 10, 16},
            {28, 4, 116, 4, 117}, {26, 17, 42, 0, 0}, {28, 17, 22, 6, 23}, {30, 19, 16, 6, 17},
            {28, 2, 111, 7, 112}, {28, 17, 46, 0, 0}, {30, 7, 24, 16, 25}, {24, 34, 13, 0, 0},
            {30, 4, 121, 5, 122}, {28, 4, 47, 14, 48}, {30, 11, 24, 14, 25}, {30, 16, 15, 14, 16},
            {30, 6, 117, 4, 118}, {28, 6, 45, 14, 46}, {30, 11, 24, 16, 25}, {30, 30, 16, 2, 17},
            {26, 8, 106, 4, 107}, {28, 8, 47, 13, 48}, {30, 7, 24, 22, 25}, {30, 22, 15, 13, 16},
            {28, 10, 114, 2, 115}, {28, 19, 46, 4, 47}, {28, 28, 22, 6, 23}, {30, 33, 16, 4, 17},
            {30, 8, 122, 4, 123}, {28, 22, 45, 3, 46}, {30, 8, 23, 26, 24}, {30, 12, 15, 28, 16},
            {30, 3, 117, 10, 118}, {28, 3, 45, 23, 46}, {30, 4, 24, 31, 25}, {30, 11, 15, 31, 16},
            {30, 7, 116, 7, 117}, {28, 21, 45, 7, 46}, {30, 1, 23, 37, 24}, {30, 19, 15, 26, 16},
            {30, 5, 115, 10, 116}, {28, 19, 47, 10, 48}, {30, 15, 24, 25, 25}, {30, 23, 15, 25, 16},
            {30, 13, 115, 3, 116}, {28, 2, 46, 29, 47}, {30, 42, 24, 1, 25}, {30, 23, 15, 28, 16},
            {30, 17, 115, 0, 0}, {28, 10, 46, 23, 47}, {30, 10, 24, 35, 25}, {30, 19, 15, 35, 16},
            {30, 17, 115, 1, 116}, {28, 14, 46, 21, 47}, {30, 29, 24, 19, 25}, {30, 11, 15, 46, 16},
            {30, 13, 115, 6, 116}, {28, 14, 46, 23, 47}, {30, 44, 24, 7, 25}, {30, 59, 16, 1, 17},
            {30, 12, 121, 7, 122}, {28, 12, 47, 26, 48}, {30, 39, 24, 14, 25}, {30, 22, 15, 41, 16},
            {30, 6, 121, 14, 122}, {28, 6, 47, 34, 48}, {30, 46, 24, 10, 25}, {30, 2, 15, 64, 16},
            {30, 17, 122, 4, 123}, {28, 29, 46, 14, 47}, {30, 49, 24, 10, 25}, {30, 24, 15, 46, 16},
            {30, 4, 122, 18, 123}, {28, 13, 46, 32, 47}, {30, 48, 24, 14, 25}, {30, 42, 15, 32, 16},
            {30, 20, 117, 4, 118}, {28, 40, 47, 7, 48}, {30, 43, 24, 22, 25}, {30, 10, 15, 67, 16},
            {30, 19, 118, 6, 119}, {28, 18, 47, 31, 48}, {30, 34, 24, 34, 25}, {30, 20, 15, 61, 16},
    };
    /**
     * Micro QR M1 to M4, levels L, M, Q: data bits (0 where the level does not exist), data
     * codewords, ECC codewords. M1 has error detection only and takes any level.
     */
    private static final int[][][] microBlocks = {
            {{20, 3, 2}, {20, 3, 2}, {20, 3, 2}},
            {{40, 5, 5}, {32, 4, 6}, {0, 0, 0}},
            {{84, 11, 6}, {68, 9, 8}, {0, 0, 0}},
            {{128, 16, 8}, {112, 14, 10}, {80, 10, 14}}};

    /**
     * The table is indexed by character code. Every mode character is below 128, so callers must
     * check a code is below 128 before indexing. For example, '0' is 0, 'A' is 10, space is 36 and
     * ':' is 44.
     */
    private static int[] buildAlphanumericTable() {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
        int[] table = new int[128];
        java.util.Arrays.fill(table, -1);
        for (int i = 0; i < chars.length(); i++) {
            table[chars.charAt(i)] = i;
        }
        return table;
    }

    private static int[] buildQrSizes() {
        int[] sizes = new int[40];
        for (int i = 0; i < 40; i++) {
            sizes[i] = 21 + 4 * i;
        }
        return sizes;
    }

    /**
     * The error correction structure of one symbol version and level. isQr carries the same flag
     * as QrEncodeContext.isQr: true for QR, false for Micro QR.
     */
    static class CapacityResult {
        /**
         * QR results may use both block groups; Micro QR results have one block and no group 2.
         */
        public boolean isQr;
        public int version;
        public QRErrorLevel errorLevel;
        public int eccPerBlock;
        public int group1Blocks;
        public int group1Data;
        public int group2Blocks;
        public int group2Data;
        public int totalCodewords;
        private int dataBits;

        CapacityResult(boolean isQr, int version, QRErrorLevel errorLevel, int eccPerBlock, int group1Blocks,
                       int group1Data, int group2Blocks, int group2Data, int dataBits) {
            this.isQr = isQr;
            this.version = version;
            this.errorLevel = errorLevel;
            this.eccPerBlock = eccPerBlock;
            this.group1Blocks = group1Blocks;
            this.group1Data = group1Data;
            this.group2Blocks = group2Blocks;
            this.group2Data = group2Data;
            // This counts data plus ECC codewords over all blocks. For version 5 level Q, {18, 2,
            // 15, 2, 16} gives 2 × 33 + 2 × 34 = 134.
            this.totalCodewords = group1Blocks * (group1Data + eccPerBlock) + group2Blocks * (group2Data + eccPerBlock);
            // dataBits need not be a multiple of 8: M1 holds 20 bits in 3 data codewords.
            this.dataBits = dataBits;
        }

        /**
         * Data capacity in bits.
         */
        public int getCapacity() {
            return dataBits;
        }
    }

    /**
     * Finds the error correction structure of a version and level.
     */
    static class CapacityLookup {
        /**
         * The lookup holds no state, so one shared instance serves every caller.
         */
        private static final CapacityLookup INSTANCE = new CapacityLookup();

        public static CapacityLookup instance() {
            return INSTANCE;
        }

        /**
         * isQr as in CapacityResult.isQr. A version of -1 (no version holds the data) or a level
         * that the Micro QR version does not have is refused.
         */
        public CapacityResult find(boolean isQr, int version, QRErrorLevel errorLevel) {
            // The row is (version - 1) × 4 + level ordinal, so QRErrorLevel must list L, M, Q and
            // H in that order.
            if (isQr && 1 <= version && version <= 40) {
                int[] b = qrBlocks[(version - 1) * 4 + errorLevel.ordinal()];
                // For version 1 level L, {7, 1, 19, 0, 0} gives 19 data codewords, 152 bits and 26
                // codewords in all.
                return new CapacityResult(true, version, errorLevel, b[0], b[1], b[2], b[3], b[4], (b[1] * b[2] + b[3] * b[4]) * 8);
            }
            // LEVEL_H is refused before indexing, because each microBlocks row holds only L, M and
            // Q. An entry with 0 data bits (M2 and M3 at level Q) falls through to the exception.
            if (!isQr && 1 <= version && version <= 4 && errorLevel != QRErrorLevel.LEVEL_H) {
                int[] b = microBlocks[version - 1][errorLevel.ordinal()];
                if (b[0] != 0) {
                    // Micro QR is one block of b[1] data and b[2] ECC codewords, so M4 level M
                    // gives 14 + 10 = 24.
                    return new CapacityResult(false, version, errorLevel, b[2], 1, b[1], 0, 0, b[0]);
                }
            }
            // The exception is also reached for any out-of-range version, including -1 and 0.
            throw new InvalidCodeException("Impossible to encode current data to the selected QR version and error level");
        }
    }

    /**
     * Data capacity of one version and level.
     */
    static class capacityItem {
        /**
         * bits is 0 when the version and level cannot hold data.
         */
        private final int bits;

        capacityItem(int bits) {
            this.bits = bits;
        }

        public int getBits() {
            return bits;
        }
    }

    /**
     * Data capacities of all versions and levels.
     */
    static class CapacityList {
        private static final CapacityList INSTANCE = new CapacityList();

        public static CapacityList getInstance() {
            return INSTANCE;
        }

        /**
         * 0 bits for a level that the Micro QR version does not have.
         */
        public capacityItem capacity(boolean isQr, int version, QRErrorLevel errorLevel) {
            // The refusal becomes 0 bits, so callers can scan every version and level without
            // catching. Only InvalidCodeException is caught.
            try {
                return new capacityItem(CapacityLookup.instance().find(isQr, version, errorLevel).getCapacity());
            } catch (InvalidCodeException e) {
                return new capacityItem(0);
            }
        }
    }
}
