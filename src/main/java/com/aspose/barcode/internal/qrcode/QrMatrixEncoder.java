/*
 * Turns a bit stream of QR or Micro QR data into a finished module matrix. prepareCodewords pads
 * the bits to the symbol's capacity and appends Reed–Solomon error-correction codewords. For full
 * QR it also interleaves the blocks, and it stores the result back into the shared
 * QrEncodeContext. buildBestMatrix must run after that: it builds one candidate matrix per mask
 * pattern, 8 for QR and 4 for Micro QR, and keeps the best-scoring one. Each candidate places
 * function patterns, format and version information, then data bits in a zigzag walk. A second
 * same-sized GrayImage marks reserved modules so data never overwrites function modules.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.internal.common.BitPacker;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.util.MathHelper;
import com.aspose.barcode.internal.common.NumberRounding;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;

/**
 * All members are static and stateless, so every call works only on the context, configuration or
 * images passed in.
 */
class QrMatrixEncoder {
    /**
     * Padding must come first, because both interleavers reject input that is not aligned (8 bits
     * for QR, 4 for Micro QR), and only a fully padded stream meets that; the padded and
     * interleaved list replaces context.dataBits.
     */
    public static void prepareCodewords(QrEncodeContext context) {
        context.dataBits = terminateAndPad(context.params, context.dataBits);
        context.dataBits = interleaveCodewords(context.params, context.dataBits);
    }

    /**
     * Expects context.dataBits to have been through prepareCodewords already; the branch uses
     * context.isQr, while the matrix builders read version and level from context.params.
     */
    public static GrayImage buildBestMatrix(QrEncodeContext context) {
        GrayImage result;
        if (context.isQr) {
            result = chooseQrMask(context.params, context.dataBits);
        } else {
            result = chooseMicroMask(context.params, context.dataBits);
        }
        return result;
    }

    /**
     * Fills dataBits up to the table capacity in a fixed order: terminator zeros, then zeros to
     * the next multiple of 8, then the pad pattern. Example: capacity 84, 50 bits and a
     * terminator limit of 7 gives 7 zeros (57), then 7 zeros (64), then 16 pad bits (80) and 4
     * zeros (84). Input longer than capacity throws, and input that is exactly full gets no
     * terminator.
     */
    protected static ResultList<Byte> terminateAndPad(CapacityTable.CapacityResult codewordsCfg, ResultList<Byte> dataBits) {
        ResultList<Byte> result = new ResultList<>(dataBits);
        int capacity = codewordsCfg.getCapacity();
        int fillCount = capacity - result.size();
        if (fillCount < 0) {
            throw new BarCodeException("Message cannot be terminated.");
        }
        if (fillCount == 0) {
            return result;
        }
        int terminatorLength;
        if (codewordsCfg.isQr) {
            // QR uses a terminator of at most 4 zeros, and Micro QR uses a per-version limit from
            // bitLimits; either is cut short when less room remains, e.g. fillCount 2 gives a
            // 2-bit terminator.
            terminatorLength = MathHelper.min(4, fillCount);
        } else {
            terminatorLength = MathHelper.min(CapacityTable.bitLimits[codewordsCfg.version - 1], fillCount);
        }
        result.addRange(zeroFill(terminatorLength));
        fillCount = capacity - result.size();
        // Zeros up to the next codeword boundary; the pad bytes then fill whole codewords, and the
        // last 4-bit codeword of M1 and M3 stays zero.
        int partialBits = MathHelper.min((8 - result.size() % 8) % 8, fillCount);
        if (partialBits != 0) {
            result.addRange(zeroFill(partialBits));
            fillCount = capacity - result.size();
        }
        // Only whole bytes of pad pattern are added, e.g. 27 free bits give 24 pad bits and leave
        // 3 for the zero fill below.
        int padLength = fillCount / 8 * 8;
        if (padLength != 0) {
            result.addRange(padPatternBytes(padLength));
            fillCount = capacity - result.size();
        }
        // Any remainder shorter than a byte is filled with zeros rather than a partial pad
        // codeword.
        if (fillCount != 0) {
            result.addRange(zeroFill(fillCount));
        }
        return result;
    }

    protected static ResultList<Byte> zeroFill(int count) {
        ResultList<Byte> result = new ResultList<>(count);
        for (int i = 0; i < count; i++) {
            result.addItem((byte) 0);
        }
        return result;
    }

    /**
     * Cycles through the 16-entry pattern bit by bit, so the length need not be a multiple of 16:
     * length 24 yields the whole pattern followed by its first 8 entries.
     */
    protected static ResultList<Byte> padPatternBytes(int length) {
        ResultList<Byte> result = new ResultList<>(length);
        byte[] pattern = new byte[]{1, 1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1};
        int index = 0;
        for (int i = 0; i < length; i++) {
            // The wrap check runs before the read, so index is always within the pattern when it
            // is used.
            if (pattern.length <= index) {
                index = 0;
            }
            result.addItem(pattern[index]);
            index = index + 1;
        }
        return result;
    }

    protected static ResultList<Byte> interleaveCodewords(CapacityTable.CapacityResult codewordsCfg, ResultList<Byte> dataBits) {
        if (!codewordsCfg.isQr) {
            return interleaveMicroQr(codewordsCfg, dataBits);
        }
        return interleaveQr(codewordsCfg, dataBits);
    }

    /**
     * Micro QR uses a single block: the data bits are passed through unchanged, and the eps ECC
     * codewords follow, each expanded to 8 bits by BitPacker.toBits; the input must be a multiple
     * of 4 bits long.
     */
    protected static ResultList<Byte> interleaveMicroQr(CapacityTable.CapacityResult codewordsCfg, ResultList<Byte> dataBits) {
        ResultList<Byte> result = new ResultList<>();
        if (dataBits.size() % 4 != 0) {
            throw new BarCodeException("MicroQrEncodeRSModules data is not alignment to 4 bits");
        }
        int eps = codewordsCfg.eccPerBlock;
        int dataLength = codewordsCfg.group1Data;
        int msgLength = codewordsCfg.totalCodewords;
        // The bits are grouped 8 at a time into codeword values before the Reed–Solomon step,
        // which works on whole codewords.
        byte[] parityData = reedSolomonEcc(BitPacker.unpackBoxedBytes(dataBits.toArray(new Byte[0]), 8).toArray(new Byte[0]), eps);
        result.addRange(dataBits);
        for (int i = 0; i < eps; i++) {
            byte[] bytes = BitPacker.toBits(parityData[i] & 255, 8);
            for (byte b : bytes) {
                result.addItem(b);
            }
        }
        return result;
    }

    /**
     * The data bytes are cut into group-1 blocks and then group-2 blocks, each block taking
     * consecutive bytes, and each block gets eccPerBlock ECC codewords. Output is written round by
     * round, taking codeword i of every block in block order. Example: 2 blocks of 15 and 2 of 16
     * give 15 rounds of 4 bytes, then a 16th round with only the two group-2 bytes, then
     * eccPerBlock rounds of 4 ECC bytes.
     */
    protected static ResultList<Byte> interleaveQr(CapacityTable.CapacityResult codewordsCfg, ResultList<Byte> dataBits) {
        ResultList<Byte> result = new ResultList<>();
        if (dataBits.size() % 8 != 0) {
            throw new BarCodeException("QREncodeRSModules data is not alignment to byte");
        }
        int eccPerBlock = codewordsCfg.eccPerBlock;
        int group1Count = codewordsCfg.group1Blocks;
        int group1Words = codewordsCfg.group1Data;
        int group2Count = codewordsCfg.group2Blocks;
        int group2Words = codewordsCfg.group2Data;
        ResultList<Byte> dataBytes = BitPacker.unpackBoxedBytes(dataBits.toArray(new Byte[0]), 8);
        ResultList<EncodedBlock> encodedBlocks = new ResultList<>();
        for (int i = 0; i < group1Count; i++) {
            Byte[] words = new Byte[group1Words];
            dataBytes.copyTo(i * group1Words, words, 0, group1Words);
            byte[] ecc = reedSolomonEcc(words, eccPerBlock);
            encodedBlocks.addItem(new EncodedBlock(words, ecc));
        }
        for (int i = 0; i < group2Count; i++) {
            Byte[] words = new Byte[group2Words];
            // Group-2 block i starts after all group-1 data, at group1Count*group1Words +
            // i*group2Words.
            dataBytes.copyTo(i * group2Words + group1Count * group1Words, words, 0, group2Words);
            byte[] ecc = reedSolomonEcc(words, eccPerBlock);
            encodedBlocks.addItem(new EncodedBlock(words, ecc));
        }
        // The longer block length sets the number of data rounds, so the extra codeword of the
        // longer blocks is still emitted.
        int max = MathHelper.max(group1Words, group2Words);
        for (int i = 0; i < max; i++) {
            for (int j = 0; j < encodedBlocks.size(); j++) {
                Byte[] words = encodedBlocks.getItem(j).data;
                // Shorter blocks have run out in the final round and are skipped there.
                if (i < words.length) {
                    byte[] bits = BitPacker.toBits(words[i].byteValue() & 255, 8);
                    for (byte b : bits) {
                        result.addItem(b);
                    }
                }
            }
        }
        for (int i = 0; i < eccPerBlock; i++) {
            for (int j = 0; j < encodedBlocks.size(); j++) {
                byte[] ecc = encodedBlocks.getItem(j).ecc;
                byte[] bits = BitPacker.toBits(ecc[i] & 255, 8);
                for (byte b : bits) {
                    result.addItem(b);
                }
            }
        }
        return result;
    }

    /**
     * Builds an array of the data codewords followed by eccCount empty slots and hands it to the
     * encoder. After encode, the parity is read back from the last eccCount slots. The & 255 turns
     * signed bytes into 0–255 values on the way in, and the cast turns them back on the way out.
     */
    protected static byte[] reedSolomonEcc(Byte[] dataCodewords, int eccCount) {
        int msgLength = dataCodewords.length;
        Integer[] codewordsData = new Integer[msgLength + eccCount];
        for (int i = 0; i < msgLength; i++) {
            codewordsData[i] = dataCodewords[i] & 255;
        }
        GaloisField gf = GaloisField.getInstance();
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(gf);
        encoder.encode(codewordsData, eccCount);
        byte[] result = new byte[eccCount];
        for (int i = 0; i < eccCount; i++) {
            result[i] = (byte) (codewordsData[msgLength + i] & 255);
        }
        return result;
    }

    /**
     * Builds all 8 masked candidates and sums four penalty rules for each. The strict < keeps the
     * lowest total, and on a tie the earlier mask wins.
     */
    protected static GrayImage chooseQrMask(CapacityTable.CapacityResult qrCfg, ResultList<Byte> codeBits) {
        GrayImage output = null;
        int lowestScore = Integer.MAX_VALUE;
        for (int i = 0; i < 8; i++) {
            GrayImage matrix = buildQrMatrix(qrCfg, i, codeBits);
            int penalty = 0;
            penalty = penalty + runPenaltyTotal(matrix);
            penalty = penalty + blockPenalty(matrix);
            penalty = penalty + finderPenalty(matrix);
            penalty = penalty + darkRatioPenalty(matrix);
            if (penalty < lowestScore) {
                lowestScore = penalty;
                output = matrix;
            }
        }
        return output;
    }

    /**
     * Micro QR keeps the highest score instead of the lowest. Scores are never negative, so
     * starting at -1 makes mask 0 the first pick, and the strict < lets ties keep the earlier
     * mask.
     */
    protected static GrayImage chooseMicroMask(CapacityTable.CapacityResult qrCfg, ResultList<Byte> codeBits) {
        GrayImage output = null;
        int lowestScore = -1;
        for (int mask = 0; mask < 4; mask++) {
            GrayImage matrix = buildMicroMatrix(qrCfg, mask, codeBits);
            int score = microEdgePenalty(matrix);
            if (lowestScore < score) {
                lowestScore = score;
                output = matrix;
            }
        }
        return output;
    }

    /**
     * Counts dark modules in the right column and the bottom row, skipping index 0 of each, which
     * lies on the timing patterns. It returns smaller*16 + larger, e.g. 5 dark on the right and 7
     * at the bottom give 5*16+7 = 87.
     */
    protected static int microEdgePenalty(GrayImage matrix) {
        int vertCount = 0;
        int horizCount = 0;
        int col = matrix.getWidth() - 1;
        for (int row = 1; row < matrix.getHeight(); row++) {
            if (0 < (matrix.getPixel(col, row) & 255)) {
                vertCount++;
            }
        }
        int endRow = matrix.getHeight() - 1;
        for (int currentColumn = 1; currentColumn < matrix.getWidth(); currentColumn++) {
            if (0 < (matrix.getPixel(currentColumn, endRow) & 255)) {
                horizCount++;
            }
        }
        if (vertCount <= horizCount) {
            return vertCount * 16 + horizCount;
        }
        return horizCount * 16 + vertCount;
    }

    protected static int runPenaltyTotal(GrayImage matrix) {
        return runPenalty(matrix, true) + runPenalty(matrix, false);
    }

    /**
     * A run that reaches 5 same-colored modules adds 3, and each further module adds 1, so a run
     * of 7 scores 3+1+1 = 5. With isVert true, each outer index is a y coordinate and the inner
     * walk moves along x; with false, the roles swap.
     */
    protected static int runPenalty(GrayImage matrix, boolean isVert) {
        int penalty = 0;
        int colCount = 0;
        int lastState = -1;
        int colLimit = isVert ? matrix.getWidth() : matrix.getHeight();
        int rowLimit = isVert ? matrix.getHeight() : matrix.getWidth();
        for (int outerIdx = 0; outerIdx < colLimit; outerIdx++) {
            for (int innerIdx = 0; innerIdx < rowLimit; innerIdx++) {
                boolean blackModule = 0 < (isVert ? matrix.getPixel(innerIdx, outerIdx) & 255 : matrix.getPixel(outerIdx, innerIdx) & 255);
                int currentColor = blackModule ? 1 : 0;
                if (currentColor == lastState) {
                    colCount++;
                    if (colCount == 5) {
                        penalty += 3;
                    } else if (colCount > 5) {
                        penalty += 1;
                    }
                } else {
                    colCount = 1;
                    lastState = currentColor;
                }
            }
            // Only the count is reset at the end of a line, not lastState. A first module matching
            // the previous color goes through the increment path from 0 to 1, and a different
            // color restarts at 1, so runs never carry across lines.
            colCount = 0;
        }
        return penalty;
    }

    /**
     * Adds 3 for every 2×2 square of one color, with overlapping squares counted separately, e.g.
     * a uniform 3×3 area holds 4 squares and scores 12. The builders always create side×side
     * images, so width serves for both dimensions.
     */
    protected static int blockPenalty(GrayImage matrix) {
        int cols = matrix.getWidth();
        int rows = matrix.getWidth();
        int penalty = 0;
        for (int x = 0; x < rows - 1; x++) {
            for (int y = 0; y < cols - 1; y++) {
                byte mod0 = matrix.getPixel(y, x);
                boolean sameZero = (mod0 & 255) == (matrix.getPixel(y + 1, x) & 255);
                boolean sameOne = (mod0 & 255) == (matrix.getPixel(y, x + 1) & 255);
                boolean sameTwo = (mod0 & 255) == (matrix.getPixel(y + 1, x + 1) & 255);
                if (sameZero && sameOne && sameTwo) {
                    penalty += 3;
                }
            }
        }
        return penalty;
    }

    // Penalizes 1:1:3:1:1 finder-like runs that have a light margin (or the edge) on one side.
    protected static int finderPenalty(GrayImage matrix) {
        int cols = matrix.getWidth();
        int rows = matrix.getWidth();
        int penalty = 0;
        byte[] zeroPattern = new byte[]{0, 0, 0, 0};
        byte[] finderPattern = new byte[]{1, 0, 1};
        for (int x = 0; x < rows; x++) {
            for (int y = 0; y < cols; y++) {
                // Light modules are skipped, because the scanned module is the middle of the dark
                // core.
                if ((matrix.getPixel(y, x) & 255) == 0) {
                    continue;
                }
                // Around the dark module at y, the two matchesRow calls require 1,0,1 to the left
                // and right, giving 1011101 across y-3..y+3. The margin test accepts the edge
                // positions y == 3 or y == cols-4, or four light modules just beyond either end.
                // Out-of-range checks return false, so no bounds test is needed.
                boolean finder = y == 3 | y == cols - 4 | matchesRow(matrix, zeroPattern, x, y - 7, y - 4) | matchesRow(matrix, zeroPattern, x, y + 4, y + 7);
                if (finder && matchesRow(matrix, finderPattern, x, y - 3, y - 1) && matchesRow(matrix, finderPattern, x, y + 1, y + 3)) {
                    penalty += 40;
                }
                // The same test along the column through the module, using x as the position.
                finder = x == 3 | x == cols - 4 | matchesColumn(matrix, zeroPattern, y, x - 7, x - 4) | matchesColumn(matrix, zeroPattern, y, x + 4, x + 7);
                if (finder && matchesColumn(matrix, finderPattern, y, x - 3, x - 1) && matchesColumn(matrix, finderPattern, y, x + 1, x + 3)) {
                    penalty += 40;
                }
            }
        }
        return penalty;
    }

    /**
     * Compares pattern entries with modules xStart..xEnd inclusive, so the pattern length must
     * equal xEnd-xStart+1. A range reaching past the left or right edge counts as no match.
     */
    protected static boolean matchesRow(GrayImage matrix, byte[] pattern, int row, int xStart, int xEnd) {
        if (xStart < 0 || matrix.getWidth() <= xEnd) {
            return false;
        }
        int pos = 0;
        for (int i = xStart; i <= xEnd; i++) {
            if ((pattern[pos] & 255) != (matrix.getPixel(i, row) & 255)) {
                return false;
            }
            pos++;
        }
        return true;
    }

    protected static boolean matchesColumn(GrayImage matrix, byte[] pattern, int col, int yStart, int yEnd) {
        if (yStart < 0 || matrix.getHeight() <= yEnd) {
            return false;
        }
        int pos = 0;
        for (int i = yStart; i <= yEnd; i++) {
            if ((pattern[pos] & 255) != (matrix.getPixel(col, i) & 255)) {
                return false;
            }
            pos++;
        }
        return true;
    }

    /**
     * Scores how far the dark share, in percent, is from 50: the deviation is rounded, converted
     * to int, integer-divided by 5 and multiplied by 10. Example: 275 dark of 441 modules is about
     * 62.36%, a deviation of about 12.36, which gives 12, then 2, then 20.
     */
    public static int darkRatioPenalty(GrayImage matrix) {
        int cols = matrix.getWidth();
        int rows = matrix.getWidth();
        int darkCount = 0;
        for (int x = 0; x < rows; x++) {
            for (int y = 0; y < cols; y++) {
                boolean dark = 0 < (matrix.getPixel(y, x) & 255);
                if (dark) {
                    darkCount++;
                }
            }
        }
        Double ratio = NumberRounding.scale(Integer.valueOf(darkCount), 9) / (cols * rows) * 100.0d - 50.0d;
        return MathHelper.toInt(NumberRounding.round(MathHelper.abs(ratio), 14)) / 5 * 10;
    }

    /**
     * Each candidate gets its own fresh reservedSpot. Function patterns and format bits are placed
     * before the data, so the data walk finds every reserved module already marked.
     */
    protected static GrayImage buildMicroMatrix(CapacityTable.CapacityResult config, int maskVal, ResultList<Byte> dataVals) {
        int side = CapacityTable.microSizes[config.version - 1];
        GrayImage matrix = new GrayImage(side, side);
        GrayImage reservedSpot = new GrayImage(side, side);
        placeMicroFinders(matrix, reservedSpot);
        placeMicroTiming(matrix, reservedSpot);
        placeFormatBitsTopLeft(encodeMicroFormat(config.errorLevel, maskVal, config.version), matrix, reservedSpot);
        placeMicroDataBits(dataVals, maskVal, matrix, reservedSpot);
        return matrix;
    }

    /**
     * Alignment patterns come after the finders, so centers that fall on a finder are already
     * reserved and skipped. Timing comes after alignment, so it leaves alignment modules alone.
     * Version information is drawn only from version 7 upward.
     */
    protected static GrayImage buildQrMatrix(CapacityTable.CapacityResult config, int maskVal, ResultList<Byte> dataVals) {
        int side = CapacityTable.qrSizes[config.version - 1];
        GrayImage matrix = new GrayImage(side, side);
        GrayImage reservedSpot = new GrayImage(side, side);
        placeFunctionPatterns(matrix, reservedSpot);
        placeDarkModule(matrix, reservedSpot);
        placeAlignmentPatterns(config.version, matrix, reservedSpot);
        placeQrTiming(matrix, reservedSpot);
        placeFormatBitsAll(encodeFormat(config.errorLevel, maskVal), matrix, reservedSpot);
        if (config.version >= 7) {
            placeVersionBits(encodeVersionInfo(config.version), matrix, reservedSpot);
        }
        placeQrDataBits(dataVals, maskVal, matrix, reservedSpot);
        return matrix;
    }

    /**
     * Micro QR has one finder at the top-left, with an 8-wide separator along row 7 and a 7-high
     * one down column 7.
     */
    protected static void placeMicroFinders(GrayImage matrix, GrayImage reservedSpot) {
        int side = matrix.getWidth();
        placeFinderPattern(0, 0, matrix, reservedSpot);
        placeHorizontalSeparator(0, CapacityTable.horizontalSeparator[0].length - 1, matrix, reservedSpot);
        placeVerticalSeparator(CapacityTable.verticalSeparator.length, 0, matrix, reservedSpot);
    }

    /**
     * Timing runs along row 0 and column 0 from index 8 to the edge. (x+1)%2 makes even indices
     * dark, e.g. x = 8 gives 1 and x = 9 gives 0, and modules that are already reserved are left
     * as they are.
     */
    protected static void placeMicroTiming(GrayImage matrix, GrayImage reservedSpot) {
        int side = matrix.getWidth();
        for (int x = 8; x < side; x++) {
            int state = (x + 1) % 2;
            if (0 == (reservedSpot.getPixel(x, 0) & 255)) {
                setModule(matrix, reservedSpot, state, 0, x);
            }
            if (0 == (reservedSpot.getPixel(0, x) & 255)) {
                setModule(matrix, reservedSpot, state, x, 0);
            }
        }
    }

    /**
     * Starts at the bottom-right and walks column pairs leftward, moving up first and reversing at
     * each edge; within a row, the right column of the pair comes before the left. The walk stops
     * at the pair 2/1, since column 0 holds timing. Each free module takes the next bit, so
     * dataBits must hold at least as many bits as there are free modules.
     */
    protected static void placeMicroDataBits(ResultList<Byte> dataBits, int maskVal, GrayImage matrix, GrayImage reservedSpot) {
        int side = matrix.getWidth();
        int bitIndex = 0;
        int direction = -1;
        int yCounter = side - 1;
        for (int xRef = side - 1; xRef > 1; xRef -= 2) {
            while (yCounter >= 0 && yCounter < side) {
                for (int offset = 0; offset < 2; offset++) {
                    int targetX = xRef - offset;
                    if (0 == (reservedSpot.getPixel(targetX, yCounter) & 255)) {
                        int rawBit = dataBits.getItem(bitIndex).byteValue() & 255;
                        bitIndex++;
                        int masked = applyMicroMask(maskVal, rawBit, targetX, yCounter);
                        setModule(matrix, reservedSpot, masked, yCounter, targetX);
                    }
                }
                yCounter += direction;
            }
            // After leaving the matrix, yCounter is -1 or side; reversing and stepping once brings
            // it back to row 0 or side-1 for the next pair.
            direction = -direction;
            yCounter += direction;
        }
    }

    /**
     * Same zigzag as the Micro QR walk, but it runs down to column 0 and skips the vertical timing
     * column 6. For side 21 the pairs are 20/19 … 8/7, then 5/4, 3/2 and 1/0. Free modules left
     * after the data runs out get 0 before masking.
     */
    protected static void placeQrDataBits(ResultList<Byte> dataBits, int maskVal, GrayImage matrix, GrayImage reservedSpot) {
        int side = matrix.getWidth();
        int bitIndex = 0;
        int direction = -1;
        int yCounter = side - 1;
        for (int xRef = side - 1; xRef > 0; xRef -= 2) {
            // Moving xRef from 6 to 5 shifts every following pair by one, and the loop's -2 steps
            // then continue from there.
            if (xRef == 6) {
                xRef--;
            }
            while (yCounter >= 0 && yCounter < side) {
                for (int offset = 0; offset < 2; offset++) {
                    int targetX = xRef - offset;
                    if (0 == (reservedSpot.getPixel(targetX, yCounter) & 255)) {
                        int rawBit;
                        if (bitIndex < dataBits.size()) {
                            rawBit = dataBits.getItem(bitIndex).byteValue() & 255;
                            bitIndex++;
                        } else {
                            rawBit = 0;
                        }
                        int masked = applyQrMask(maskVal, rawBit, targetX, yCounter);
                        setModule(matrix, reservedSpot, masked, yCounter, targetX);
                    }
                }
                yCounter += direction;
            }
            direction = -direction;
            yCounter += direction;
        }
    }

    /**
     * x is the column and y the row. The bit is inverted where the mask condition holds, and a
     * maskVal outside 0–3 leaves the bit unchanged.
     */
    protected static int applyMicroMask(int maskVal, int bit, int x, int y) {
        int result = bit;
        boolean flip = false;
        switch (maskVal) {
            case 0: // 000
                flip = y % 2 == 0;
                break;
            case 1: // 001
                flip = (y / 2 + x / 3) % 2 == 0;
                break;
            case 2: // 010
                flip = (y * x % 2 + y * x % 3) % 2 == 0;
                break;
            case 3: // 011
                flip = (((y + x) % 2) + (y * x % 3)) % 2 == 0;
                break;
        }

        if (flip) {
            // ~bit & 1 inverts only the low bit, so the result stays 0 or 1.
            result = ~bit & 1;
        }
        return result;
    }

    /**
     * x is the column and y the row. The bit is inverted where the mask condition holds, and a
     * maskVal outside 0–7 leaves the bit unchanged.
     */
    protected static int applyQrMask(int maskVal, int bit, int x, int y) {
        int result = bit;
        boolean flip = false;
        switch (maskVal) {
            case 0: // 000
                flip = (y + x) % 2 == 0;
                break;
            case 1: // 001
                flip = y % 2 == 0;
                break;
            case 2: // 010
                flip = x % 3 == 0;
                break;
            case 3: // 011
                flip = (y + x) % 3 == 0;
                break;
            case 4: // 100
                flip = (y / 2 + x / 3) % 2 == 0;
                break;
            case 5: // 101
                flip = (y * x) % 2 + (y * x) % 3 == 0;
                break;
            case 6: // 110
                flip = ((y * x) % 2 + (y * x) % 3) % 2 == 0;
                break;
            case 7: // 111
                flip = (((y + x) % 2) + (y * x % 3)) % 2 == 0;
                break;
        }

        if (flip) {
            result = ~bit & 1;
        }
        return result;
    }

    /**
     * Writes the 18 bits from last to first, each into two mirrored blocks: rows side-11..side-9
     * by columns 0..5 at the bottom-left, and rows 0..5 by columns side-11..side-9 at the
     * top-right. versionBits must hold at least 18 entries.
     */
    protected static void placeVersionBits(ResultList<Byte> versionBits, GrayImage matrix, GrayImage reservedSpot) {
        int side = matrix.getWidth();
        int bitIndex = 17;
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 3; y++) {
                int bit = versionBits.getItem(bitIndex).byteValue() & 255;
                bitIndex--;
                setModule(matrix, reservedSpot, bit, side - 11 + y, x);
                setModule(matrix, reservedSpot, bit, x, side - 11 + y);
            }
        }
    }

    /**
     * Bits are read in reverse, so the list's last bit goes to formatPositionsA[0]. Table entries
     * hold (x, y), and y is passed to setModule as the row.
     */
    protected static void placeFormatBitsTopLeft(ResultList<Byte> formatBits, GrayImage matrix, GrayImage reservedSpot) {
        int side = matrix.getWidth();
        for (int i = 0; i < formatBits.size(); i++) {
            int bit = formatBits.getItem(formatBits.size() - 1 - i).byteValue() & 255;
            int x = CapacityTable.formatPositionsA[i][0];
            int y = CapacityTable.formatPositionsA[i][1];
            setModule(matrix, reservedSpot, bit, y, x);
        }
    }

    /**
     * Each bit is placed twice: once at the table position near the top-left, and once along row 8
     * from the right edge (i < 8) or down column 8 from row side-7 (i ≥ 8). For side 21, i = 0
     * goes to column 20 of row 8, i = 8 to row 14 of column 8, and i = 14 to row 20.
     */
    protected static void placeFormatBitsAll(ResultList<Byte> formatBits, GrayImage matrix, GrayImage reservedSpot) {
        int side = matrix.getWidth();
        for (int i = 0; i < formatBits.size(); i++) {
            int bit = formatBits.getItem(formatBits.size() - 1 - i).byteValue() & 255;
            int x = CapacityTable.formatPositionsB[i][0];
            int y = CapacityTable.formatPositionsB[i][1];
            setModule(matrix, reservedSpot, bit, y, x);
            if (i < 8) {
                x = side - i - 1;
                y = 8;
            } else {
                x = 8;
                y = side - 7 + (i - 8);
            }
            setModule(matrix, reservedSpot, bit, y, x);
        }
    }

    /**
     * Produces 6 version bits followed by the 12-bit remainder from bchEncode with divisor 7973,
     * the 18 bits that placeVersionBits reads.
     */
    protected static ResultList<Byte> encodeVersionInfo(int version) {
        ResultList<Byte> output = new ResultList<>();
        int encodedVersion = bchEncode(version, 7973);
        byte[] versionBytes = BitPacker.toBits(version, 6);
        for (byte b : versionBytes) {
            output.addItem(b);
        }
        byte[] encodedBytes = BitPacker.toBits(encodedVersion, 12);
        for (byte b : encodedBytes) {
            output.addItem(b);
        }
        return output;
    }

    /**
     * Produces 5 data bits (level code plus 3-bit mask number) and the 10-bit bchEncode remainder,
     * then XORs all 15 with a fixed mask pattern.
     */
    protected static ResultList<Byte> encodeFormat(QRErrorLevel er, int sm) {
        ResultList<Byte> output = new ResultList<>();
        int formatBits = formatBits(er, sm);
        int bch = bchEncode(formatBits, 1335);
        byte[] formatBytes = BitPacker.toBits(formatBits, 5);
        for (byte b : formatBytes) {
            output.addItem(b);
        }
        byte[] bchBytes = BitPacker.toBits(bch, 10);
        for (byte b : bchBytes) {
            output.addItem(b);
        }
        int[] maskBits = new int[]{1, 0, 1, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0};
        return xorWithMask(output, maskBits);
    }

    /**
     * The level codes sit above the 3 mask bits, e.g. LEVEL_Q with mask 5 gives 24|5 = 29; the
     * default branch covers every level not listed.
     */
    protected static int formatBits(QRErrorLevel er, int sm) {
        int bits = 0;
        switch (er) {
            case LEVEL_L:
                bits = 8;
                break;
            case LEVEL_M:
                bits = 0;
                break;
            case LEVEL_Q:
                bits = 24;
                break;
            default:
                bits = 16;
                break;
        }
        return bits | sm;
    }

    /**
     * Same 15-bit layout as encodeFormat, but the 5 data bits come from microFormatBits and a
     * different fixed XOR pattern is used.
     */
    protected static ResultList<Byte> encodeMicroFormat(QRErrorLevel er, int sm, int version) {
        ResultList<Byte> output = new ResultList<>();
        int formatBits = microFormatBits(er, sm, version);
        int bch = bchEncode(formatBits, 1335);
        byte[] formatBytes = BitPacker.toBits(formatBits, 5);
        for (byte b : formatBytes) {
            output.addItem(b);
        }
        byte[] bchBytes = BitPacker.toBits(bch, 10);
        for (byte b : bchBytes) {
            output.addItem(b);
        }
        int[] maskBits = new int[]{1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1};
        return xorWithMask(output, maskBits);
    }

    /**
     * A symbol number chosen by version and level fills the top 3 bits, and the 2-bit mask fills
     * the bottom. Example: version 3 with LEVEL_M and mask 2 gives (4 << 2)|2 = 18. Version 1
     * always gives 0, and a level not tested for a version leaves bits at 0.
     */
    protected static int microFormatBits(QRErrorLevel er, int sm, int version) {
        int bits = 0;
        switch (version) {
            case 1:
                bits = 0;
                break;
            case 2:
                if (er == QRErrorLevel.LEVEL_L) {
                    bits = 1;
                }
                if (er == QRErrorLevel.LEVEL_M) {
                    bits = 2;
                }
                break;
            case 3:
                if (er == QRErrorLevel.LEVEL_L) {
                    bits = 3;
                }
                if (er == QRErrorLevel.LEVEL_M) {
                    bits = 4;
                }
                break;
            case 4:
                if (er == QRErrorLevel.LEVEL_L) {
                    bits = 5;
                }
                if (er == QRErrorLevel.LEVEL_M) {
                    bits = 6;
                }
                if (er == QRErrorLevel.LEVEL_Q) {
                    bits = 7;
                }
                break;
            default:
                throw new BarCodeException("Incorrect MicroQR version");
        }
        return (bits << 2) | sm;
    }

    /**
     * The mask must have at least as many entries as the input. The & 1 keeps each result a single
     * bit, and the input list is left untouched.
     */
    protected static ResultList<Byte> xorWithMask(ResultList<Byte> input, int[] mask) {
        ResultList<Byte> result = new ResultList<Byte>();
        result.addRange(input);
        for (int index = 0; index < result.size(); index++) {
            int current = result.getItem(index).byteValue() & 255;
            current = (current ^ mask[index]) & 1;
            result.setItem(index, (byte) current);
        }
        return result;
    }

    // Remainder of the polynomial division over GF(2), shifted past the divisor's degree.
    protected static int bchEncode(int value, int divisor) {
        // Example: value 1 with divisor 7 (bit length 3) is shifted to 0b100, then XORed with
        // 0b111 to give 0b011; its bit length 2 ends the loop, returning 3.
        int divisorBitLength = bitLength(divisor);
        // Shifting by the divisor's degree leaves room for the remainder in the low bits; the
        // shifted value has to fit in an int.
        value <<= (divisorBitLength - 1);
        while (bitLength(value) >= divisorBitLength) {
            value = value ^ (divisor << (bitLength(value) - divisorBitLength));
        }
        return value;
    }

    /**
     * Position of the highest set bit for a non-negative value, e.g. 5 gives 3 and 0 gives 0.
     */
    protected static int bitLength(int value) {
        int len = 0;
        while (value != 0) {
            value = value >> 1;
            len++;
        }
        return len;
    }

    /**
     * Timing runs along row 6 and column 6 between the finders, from index 8 to side-9. Even
     * indices are dark (i = 8 gives 1), and modules already reserved by alignment patterns are
     * skipped.
     */
    protected static void placeQrTiming(GrayImage matrix, GrayImage reservedSpot) {
        int side = matrix.getWidth();
        for (int i = 8; i < side - 8; i++) {
            int state = (i + 1) % 2;
            if (0 == (reservedSpot.getPixel(i, 6) & 255)) {
                setModule(matrix, reservedSpot, state, 6, i);
            }
            if (0 == (reservedSpot.getPixel(6, i) & 255)) {
                setModule(matrix, reservedSpot, state, i, 6);
            }
        }
    }

    protected static void placeAlignmentPatterns(int version, GrayImage matrix, GrayImage reservedSpot) {
        if (version < 2) {
            return;
        }
        // Every pair of table coordinates is a candidate center; -1 entries and centers that are
        // already reserved, such as those on a finder, are skipped.
        int[] points = CapacityTable.alignmentCoordinates[version - 1];
        int pointCount = points.length;
        for (int i = 0; i < pointCount; i++) {
            for (int j = 0; j < pointCount; j++) {
                int y = points[i];
                int x = points[j];
                if (x != -1 && y != -1 && 0 == (reservedSpot.getPixel(x, y) & 255)) {
                    // The pattern's top-left corner lies two modules up and left of the center.
                    placeAlignmentPattern(x - 2, y - 2, matrix, reservedSpot);
                }
            }
        }
    }

    protected static void placeAlignmentPattern(int x, int y, GrayImage matrix, GrayImage reservedSpot) {
        if (CapacityTable.alignmentPattern[0].length != 5 || CapacityTable.alignmentPattern.length != 5) {
            throw new BarCodeException("Error. PAP LEN.");
        }
        int w = 5;
        int h = 5;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Any overlap with an already reserved module throws, so callers must skip centers
                // that would collide.
                if (0 != (reservedSpot.getPixel(x + j, y + i) & 255)) {
                    throw new BarCodeException();
                }
                setModule(matrix, reservedSpot, CapacityTable.alignmentPattern[i][j], y + i, x + j);
            }
        }
    }

    protected static void placeDarkModule(GrayImage matrix, GrayImage reservedSpot) {
        // setModule takes the row first, so this darkens row side-8 in column 8, e.g. row 13 for
        // side 21.
        setModule(matrix, reservedSpot, 1, matrix.getWidth() - 8, 8);
    }

    /**
     * Places finders at the top-left, top-right and bottom-left. 8-wide separators go along row 7
     * (both top finders) and row side-8 (bottom-left finder). 7-high separators go down column 7
     * (top-left), column side-8 (top-right) and column 7 from row side-7 (bottom-left).
     */
    protected static void placeFunctionPatterns(GrayImage matrix, GrayImage reservedSpot) {
        int side = matrix.getWidth();
        int morph = CapacityTable.finderPattern[0].length;
        placeFinderPattern(0, 0, matrix, reservedSpot);
        placeFinderPattern(side - morph, 0, matrix, reservedSpot);
        placeFinderPattern(0, side - morph, matrix, reservedSpot);
        morph = CapacityTable.horizontalSeparator[0].length;
        placeHorizontalSeparator(0, morph - 1, matrix, reservedSpot);
        placeHorizontalSeparator(side - morph, morph - 1, matrix, reservedSpot);
        placeHorizontalSeparator(0, side - morph, matrix, reservedSpot);
        morph = CapacityTable.verticalSeparator.length;
        placeVerticalSeparator(morph, 0, matrix, reservedSpot);
        placeVerticalSeparator(side - morph - 1, 0, matrix, reservedSpot);
        placeVerticalSeparator(morph, side - morph, matrix, reservedSpot);
    }

    protected static void placeFinderPattern(int x, int y, GrayImage matrix, GrayImage reservedSpot) {
        if (CapacityTable.finderPattern[0].length != 7 || CapacityTable.finderPattern.length != 7) {
            throw new BarCodeException("Error. PDP LEN.");
        }
        int w = 7;
        int h = 7;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Copies the 7×7 table with (x, y) as the top-left corner; the size check above
                // guarantees the indices stay inside the table.
                setModule(matrix, reservedSpot, CapacityTable.finderPattern[i][j], y + i, x + j);
            }
        }
    }

    protected static void placeVerticalSeparator(int x, int y, GrayImage matrix, GrayImage reservedSpot) {
        if (CapacityTable.verticalSeparator[0].length != 1 || CapacityTable.verticalSeparator.length != 7) {
            throw new BarCodeException("Error. VSP LEN.");
        }
        int h = 7;
        for (int i = 0; i < h; i++) {
            setModule(matrix, reservedSpot, CapacityTable.verticalSeparator[i][0], y + i, x);
        }
    }

    protected static void placeHorizontalSeparator(int x, int y, GrayImage matrix, GrayImage reservedSpot) {
        if (CapacityTable.horizontalSeparator[0].length != 8 || CapacityTable.horizontalSeparator.length != 1) {
            throw new BarCodeException("Error. HSP LEN.");
        }
        int w = 8;
        for (int j = 0; j < w; j++) {
            setModule(matrix, reservedSpot, CapacityTable.horizontalSeparator[0][j], y, x + j);
        }
    }

    /**
     * Stores any nonzero bit as 1 and always marks the module as reserved, so data bits placed by
     * the zigzag walks are also marked. Arguments are row then column, while GrayImage takes
     * column then row.
     */
    protected static void setModule(GrayImage visual, GrayImage reserved, int bit, int row, int column) {
        if (0 != bit) {
            bit = 1;
        }
        visual.setPixel(column, row, (byte) bit);
        reserved.setPixel(column, row, (byte) 1);
    }

    /**
     * Shared state between prepareCodewords and buildBestMatrix. The three-argument constructor
     * fills params from the capacity lookup, and dataBits must be set by the caller before
     * prepareCodewords. After the no-argument constructor, params stays null until assigned.
     */
    static class QrEncodeContext {
        public boolean isQr = false;
        public int version = 1;
        public QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
        public CapacityTable.CapacityResult params = null;
        public ResultList<Byte> dataBits = null;

        public QrEncodeContext() {
        }

        public QrEncodeContext(boolean _isQr, int _version, QRErrorLevel _errorLevel) {
            isQr = _isQr;
            version = _version;
            errorLevel = _errorLevel;
            // Encoding reads version and level from params, not from these fields.
            params = CapacityTable.CapacityLookup.instance().find(isQr, version, errorLevel);
        }
    }

    /**
     * One interleaving block: its data codewords, boxed, and the ECC codewords computed from them,
     * which interleaveQr reads back by position.
     */
    protected static class EncodedBlock {
        public Byte[] data = null;
        public byte[] ecc = null;

        public EncodedBlock() {
        }

        public EncodedBlock(Byte[] _data, byte[] _ecc) {
            data = _data;
            ecc = _ecc;
        }
    }
}
