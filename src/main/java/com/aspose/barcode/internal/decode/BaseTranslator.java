package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Code 128 symbol values to text: a sequence is a start code (103 to 105), data values, the
 * modulo 103 check value and the stop code 106. Every checked sequence reads as Code 128; the
 * parsers built on it read the particular kinds.
 */
class BaseTranslator extends BaseParser {
    protected static final int FNC1_CHAR = 207;

    /**
     * True when the sequence has a start code, data, a matching modulo 103 check value and stop.
     */
    public boolean checkSequence(Integer[] codes) {
        // The shortest sequence is start, one data value, check and stop.
        if (codes.length < 4 || codes[0] < 103 || 105 < codes[0] || codes[codes.length - 1] != 106)
            return false;
        // The start value counts with weight 1 and data value i with weight i. For example, start
        // 104 with data 33 and 34 sums to 205, and 205 % 103 = 102 must be the check value.
        int sum = codes[0];
        for (int i = 1; i < codes.length - 2; i++) {
            // Values above 102 are start or stop values, so they may not appear among the data.
            if (102 < codes[i])
                return false;
            sum += i * codes[i];
        }
        return sum % 103 == codes[codes.length - 2];
    }

    @Override
    public PatternBuilder decode(Integer[] codes, BaseDecodeType decodeTypes, DecodeContext context) {
        if (!checkSequence(codes))
            return null;
        // Passes codes.length - 2 so the check and stop values are left out of the text.
        String text = CodeUtil.decodeSymbols(codes, codes.length - 2);
        if (null == text)
            return null;
        PatternBuilder builder = new PatternBuilder(DecodeType.CODE_128, codes);
        // text shows FNC1 as the group separator, while rawText keeps FNC1_CHAR.
        builder.text = toDisplayText(true, text);
        builder.rawText = text;
        builder.status = 3;
        return builder;
    }

    /**
     * The decoded text, or an empty string when the symbols could not be decoded.
     */
    protected static String normalizeText(String text) {
        return null == text ? "" : text;
    }

    /**
     * The text as it is shown: with fnc1AsSeparator every FNC1 becomes the group separator (29).
     */
    protected static String toDisplayText(boolean fnc1AsSeparator, String text) {
        if (!fnc1AsSeparator)
            return text;
        return text.replace((char) FNC1_CHAR, (char) 29);
    }

    public BaseParser createParser() {
        return new BaseTranslator();
    }

    @Override
    public BaseParser copy() {
        // Subclasses override createParser or copy so that a copy keeps their class.
        return createParser();
    }
}
