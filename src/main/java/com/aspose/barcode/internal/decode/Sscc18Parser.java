package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * SSCC-18: a GS1-128 symbol of the one element (00) with the 18 digits of a serial shipping container code.
 */
class Sscc18Parser extends Gs1Parser {
    @Override
    protected PatternBuilder accept(PatternBuilder builder, String text) {
        // The text must be exactly "(00)" followed by 18 more characters, 22 in all. Any other
        // length or element is not SSCC-18.
        if (text.length() != 18 + 4 || !text.startsWith("(00)"))
            return null;
        return read(builder, text, DecodeType.SSCC_18);
    }

    @Override
    public BaseParser copy() {
        return new Sscc18Parser();
    }
}
