/*
 * Turns the codewords of one symbol into decoded text and, when present, macro metadata.
 * decodeBarcode corrects a copy of the codewords with Reed-Solomon over the PDF417 field, drops
 * the correction codewords, strips a leading ECI value and passes the rest to decodeCodewords.
 * That loop moves through the list with a one-element index array that each decoder advances,
 * picks a SegmentDecoder through nextDecoder and hands macro codewords to SegmentDecoder2.
 * Decoders append to a shared StringBuilder holder and return the decoder to continue with, or
 * null.
 */
package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.internal.bits.IntConverter;
import com.aspose.barcode.internal.readers.ModularIndex;
import com.aspose.barcode.internal.errorcorrection.ErrorCorrector;
import com.aspose.barcode.internal.errorcorrection.GaloisField;
import com.aspose.barcode.internal.collections.IntegerList;
import com.aspose.barcode.internal.reedsolomon.ErrorCorrectionFactory;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonDecoder;

public class CodewordDecoder {
    private final IntegerList codewords;
    private final int columns;
    private final int rows;

    private static final int ECI_SHORT = 0x39d;         // 925
    private static final int ECI_MEDIUM = 0x39e;        // 926
    private static final int ECI_LONG = 0x39f;          // 927
    private static final int RESET_ECI = 0x399;         // 921
    private static final int TEXT_LATCH = 0x384;        // 900
    private static final int NUMERIC_LATCH = 0x386;     // 902
    private static final int BYTE_LATCH_903 = 0x387;    // 903
    private static final int BYTE_LATCH_904 = 0x388;    // 904
    private static final int BYTE_LATCH_905 = 0x389;    // 905
    private static final int BYTE_LATCH_901 = 0x385;    // 901
    private static final int BINARY_LATCH_924 = 0x39c;  // 924
    private static final int BYTE_SHIFT = 0x391;        // 913
    private static final int NO_ECI = 0x39a;            // 922
    private static final int MACRO_START = 0x3a0;       // 928
    private static final int MACRO_EXTEND = 0x39b;      // 923

    public CodewordDecoder(int rows, int columns, IntegerList codewords) {
        this.columns = columns;
        this.rows = rows;
        this.codewords = codewords;
    }

    /**
     * Returns null when the error count does not fit the codewords, correction fails or nothing
     * is left after correction.
     */
    public DecodedSegment decodeBarcode() {
        int errorsCount = ModularIndex.getErrorCodewordCount(rows, columns);
        // At least one data codeword must remain, so 10 codewords with 10 error codewords give
        // null.
        if (errorsCount < 0 || errorsCount >= codewords.size()) {
            return null;
        }

        IntegerList decodeResult = applyErrorCorrection(codewords, errorsCount);
        if (decodeResult == null) {
            return null;
        }

        // Cuts off the trailing correction codewords: with 20 codewords and 8 of them for
        // correction the range call gets 0 and 11.
        decodeResult = decodeResult.getRange(0, decodeResult.size() - errorsCount - 1);
        if (decodeResult == null || decodeResult.size() == 0) {
            return null;
        }
        if (decodeResult.get(0) == RESET_ECI) {
            return new DecodedSegment("", null);
        }

        // One-element array so skipEci can report the ECI value back; -1 means none was read.
        int[] eciBox = new int[]{-1};
        // A first codeword below 900 is taken as an ECI value itself, and 925 to 927 as an ECI
        // designator.
        if (decodeResult.get(0) < TEXT_LATCH || decodeResult.get(0) == ECI_SHORT
                || decodeResult.get(0) == ECI_MEDIUM || decodeResult.get(0) == ECI_LONG) {
            decodeResult = skipEci(decodeResult, eciBox);
        }

        DecodedSegment segment = decodeCodewords(decodeResult);
        // A null segment passes through unchanged; otherwise the text and the ECI value go through
        // IntConverter.convert.
        if (segment != null && eciBox[0] >= 0) {
            return new DecodedSegment(IntConverter.convert(eciBox[0], segment.getText()), segment.getResult());
        }
        else {
            return segment;
        }
    }

    /**
     * Picks the decoder for the mode codeword at index[0] without moving the index;
     * decodeCodewords steps past it. Any other codeword, such as 928, 923 or an ECI designator,
     * gives null.
     */
    public static SegmentDecoder nextDecoder(IntegerList codewords, int[] index, SegmentDecoder sm) {
        switch (codewords.getItem(index[0])) {
            case TEXT_LATCH:
                return new TextCompaction(ShiftOrLatch.Latch, sm);
            case NUMERIC_LATCH:
                return new ByteCompaction(ShiftOrLatch.Latch, sm);
            case BYTE_SHIFT:
                return new TextCompactionDecoder(ShiftOrLatch.Shift, sm, false);
            case BYTE_LATCH_901:
                return new TextCompactionDecoder(ShiftOrLatch.Latch, sm, false);
            case BYTE_LATCH_903:
                return new TextCompaction(ShiftOrLatch.Latch, sm);
            case BYTE_LATCH_904:
                // 904 chooses by position: as the very first codeword it gives ByteCompaction,
                // anywhere else TextCompaction.
                if (index[0] == 0)
                    return new ByteCompaction(ShiftOrLatch.Latch, sm);
                else
                    return new TextCompaction(ShiftOrLatch.Latch, sm);
            case BYTE_LATCH_905:
                return new Gs1Decoder(ShiftOrLatch.Latch, sm);
            // Only 924 sets binaryLatch, which lets a full five-codeword group at the end of the
            // run still be converted to bytes.
            case BINARY_LATCH_924:
                return new TextCompactionDecoder(ShiftOrLatch.Latch, sm, true);
        }
        return null;
    }

    /**
     * Reads an ECI designator at index[0] and moves the index past it and its operands: 925 then
     * 10 gives 810910 and advances 2; 926 then 2, 5 gives (2 + 1) * 900 + 5 = 2705 and advances 3;
     * 927 then 7 gives 7. Other codewords return -1 with the index unchanged.
     */
    public static int readEci(IntegerList codewords, int[] index) {
        int result = -1;
        switch (codewords.get(index[0])) {
            case ECI_SHORT:
                result = codewords.get(index[0] + 1) + 810900;
                index[0] += 2;
                break;
            case ECI_MEDIUM:
                result = (codewords.get(index[0] + 1) + 1) * 900 + codewords.get(index[0] + 2);
                index[0] += 3;
                break;
            case ECI_LONG:
                result = codewords.get(index[0] + 1);
                index[0] += 2;
                break;
        }
        return result;
    }

    /**
     * Reads the leading ECI value into eci[0] and returns the codewords after it; a value below
     * 900 counts as one codeword, e.g. 15 gives 915, while designators go through readEci.
     */
    private IntegerList skipEci(IntegerList decodeResult, int[] eci) {
        int[] index = {0};
        if (decodeResult.get(0) < TEXT_LATCH) {
            eci[0] = 900 + decodeResult.get(0);
            index[0]++;
        } else {
            eci[0] = CodewordDecoder.readEci(decodeResult, index);
        }

        return decodeResult.getRange(index[0], decodeResult.size() - 1);
    }

    public DecodedSegment decodeCodewords(IntegerList data) {
        if (data.size() < 4) {
            // no valid data
            return null;
        }

        StringBuilder[] resultBox = {new StringBuilder()};
        StringBuilder result = new StringBuilder();
        SegmentDecoder segmentDecoder = null;
        MacroMetadata[] metadataBox = new MacroMetadata[]{new MacroMetadata()};
        boolean macro = false;

        int[] indexBox = {0};
        while (indexBox[0] < data.size()) {
            // A decoder returned by the previous step is reused; otherwise the current codeword is
            // looked up as a mode codeword.
            SegmentDecoder next = segmentDecoder != null ? segmentDecoder : nextDecoder(data, indexBox, segmentDecoder);
            if (next != null) {
                // Steps past the mode codeword before the decoder reads; this also happens when a
                // returned decoder is reused.
                indexBox[0]++;
                segmentDecoder = next.decode(data, indexBox, resultBox);
            }
            else if (data.get(indexBox[0]) == MACRO_START) {
                indexBox[0]++;
                macro = true;
                SegmentDecoder2.decodeStructuredAppend(data, indexBox, metadataBox);
            }
            else if (data.get(indexBox[0]) == MACRO_EXTEND) {
                indexBox[0]++;
                macro = true;
                SegmentDecoder2.decodeSegment(data, indexBox, metadataBox);
            }

            // Skips a codeword that matched nothing, and steps past the last codeword a decoder
            // consumed; TextCompactionDecoder stops on the last codeword of its run, so this lands
            // on the next mode codeword.
            indexBox[0]++;
        }

        // No metadata when the codewords hold no macro block.
        return new DecodedSegment(resultBox[0].toString(), macro ? metadataBox[0] : null);
    }

    /**
     * Copies the codewords into an array, corrects them with ecccount correction codewords and
     * copies back codewords.size() values; a negative count or one above the size gives null.
     */
    private static IntegerList applyErrorCorrection(IntegerList codewords, int ecccount) {
        if (ecccount < 0 || ecccount > codewords.size()) {
            return null;
        }

        GaloisField field = ErrorCorrectionFactory.createPdf417Field();
        ErrorCorrector decoder = new ReedSolomonDecoder(field);
        int[] cx = new int[codewords.size()];
        for (int i = 0; i < codewords.size(); i++) {
            cx[i] = codewords.get(i);
        }

        cx = decoder.correct(cx, ecccount);

        if (cx != null) {
            IntegerList result = new IntegerList();
            for (int i = 0; i < codewords.size(); i++) {
                result.add(cx[i]);
            }
            return result;
        } else {
            // When correction fails null is returned and decoding stops.
            return null;
        }
    }

    private enum EncodingSubmode {
        Text,
        Numeric,
        BinaryNotMulty6,
        BinaryMulty6,
        Code128Emulation904,
        Code128Emulation905,
        MarcoTerminator,
        MacroStart,
        MacroSeparator;

        public static EncodingSubmode[] copyValues() {
            return values().clone();
        }

        public static EncodingSubmode parseName(String name) {
            return Enum.valueOf(EncodingSubmode.class, name);
        }
    }
}
