package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * EAN-14: a GS1-128 symbol of the one element (01) with its 14 digits.
 */
class Ean14Parser extends Gs1Parser {
    @Override
    protected PatternBuilder accept(PatternBuilder builder, String text) {
        // Length 18 is "(01)" plus exactly 14 characters, so a text with any further element is
        // refused.
        if (text.length() != 14 + 4 || !text.startsWith("(01)"))
            return null;
        return read(builder, text, DecodeType.EAN_14);
    }

    @Override
    public BaseParser copy() {
        return new Ean14Parser();
    }
}
