package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ResultList;
import com.aspose.barcode.internal.tuples.FloatPair;
import com.aspose.barcode.internal.gs1.Gs1Splitter;

/**
 * GS1-128: a Code 128 sequence whose data begin with FNC1, read as "(AI)data" elements that the
 * GS1 rules accept (lengths, characters, check digits).
 */
class Gs1Parser extends BaseTranslator {
    @Override
    public PatternBuilder decode(Integer[] codes, BaseDecodeType decodeTypes, DecodeContext context) {
        PatternBuilder builder = super.decode(codes, decodeTypes, context);
        if (null == builder)
            return null;
        FloatPair<String, Boolean> split = Gs1Splitter.split(builder.rawText);
        // Only a split that succeeds, on text the GS1 rules accept, goes on. The parse's output
        // arrays are discarded, so the check alone matters.
        if (!split.second || !com.aspose.barcode.internal.gs1.Gs1Parser.parse(split.first, (char) FNC1_CHAR,
                new String[1], new ResultList[1], new String[1]))
            return null;
        // accept is the hook through which subclasses such as Ean14Parser take only their own kind
        // of text.
        return accept(builder, split.first);
    }

    /**
     * The read of the GS1 text; null when it isn't of this parser's kind.
     */
    protected PatternBuilder accept(PatternBuilder builder, String text) {
        return read(builder, text, DecodeType.GS_1_CODE_128);
    }

    protected static PatternBuilder read(PatternBuilder builder, String text, SingleDecodeType type) {
        builder.decodeType = type;
        builder.text = text;
        return builder;
    }

    @Override
    public BaseParser copy() {
        return new Gs1Parser();
    }
}
