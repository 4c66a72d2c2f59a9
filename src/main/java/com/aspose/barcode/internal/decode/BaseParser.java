/*
 * Base for the row parsers. A subclass turns a row of Integer values into a PatternBuilder through
 * decode, and copy returns a new parser, which cloneAll applies across a list. validateChecksum
 * splits a decoded string into a body and trailing check digits. It accepts the string only when a
 * generator from ChecksumCalculator recomputes the same digits. PatternBuilder carries one parse's
 * outcome: text, type, scores, checksum and verification level.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumGenerator;
import com.aspose.barcode.internal.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

abstract class BaseParser {
    public static List<BaseParser> cloneAll(List<BaseParser> recognizers) {
        List<BaseParser> copies = new ArrayList<BaseParser>();
        for (int i = 0; i < recognizers.size(); ++i)
            copies.add(recognizers.get(i).copy());
        return copies;
    }

    /**
     * Returns null when no generator exists for decodeType, when the generator yields null, or
     * when the digits differ. With checkDigitCount 1, "12345" splits into body "1234" and check
     * digit "5", and it succeeds only if the generator computes "5" for "1234"; offset stays 0.
     */
    protected DecodedText validateChecksum(String str, SingleDecodeType decodeType, int checkDigitCount) {
        DecodedText result = new DecodedText();

        String checkDigit = ArrayUtil.substring(str, str.length() - checkDigitCount, checkDigitCount);
        String decodedCheckDigit = null;

        String body = ArrayUtil.substring(str, 0, str.length() - checkDigitCount);

        ChecksumCalculator cc = new ChecksumCalculator();
        ChecksumGenerator generator = cc.createGenerator(decodeType, body);
        if (null != generator) {
            String strChecksum = generator.computeChecksum();
            if (null != strChecksum)
                decodedCheckDigit = strChecksum;
        }

        if (null != decodedCheckDigit && ArrayUtil.areEqual(decodedCheckDigit, checkDigit)) {
            result.checkDigit = decodedCheckDigit;
        } else
            return null;

        result.body = body;
        return result;
    }

    public abstract PatternBuilder decode(Integer[] row, BaseDecodeType decodeTypes, DecodeContext context);

    /**
     * The default accepts every code array, so a parser that does not override it never rejects
     * early.
     */
    public boolean accepts(int[] code) {
        return true;
    }

    public abstract BaseParser copy();

    protected static class DecodedText {
        public String body = "";
        public String checkDigit = "";
        public int offset = 0;
    }

    /**
     * Defaults describe an empty read: type NONE, repeat 1, zero scores and a null checksum.
     */
    static class PatternBuilder {
        public Integer[] pattern = null;
        public SingleDecodeType decodeType = DecodeType.NONE;
        public String text = "";
        public String rawText = "";
        public int repeat = 1;
        public float score = 0.0f;
        public float moduleSize = 0.0f;
        public String checksum = null;
        public int status = 0;
        public int corrections = 0;
        /** 2 and more when a check digit confirmed the read. */
        public int verificationLevel = 0;
        public float quality = 0.0f;
        public float confidence = 0.0f;

        public PatternBuilder() {
        }

        public PatternBuilder(SingleDecodeType decodeType) {
            this.decodeType = decodeType;
        }

        public PatternBuilder(SingleDecodeType bsType, Integer[] pattern) {
            this.decodeType = bsType;
            this.pattern = pattern;
        }
    }
}
