/*
 * Reads an EAN-13 line as ISMN using everything of Ean13Parser except the type choice;
 * Ean13Parser.resolve yields null for 9790 lines when ISMN is asked, so this parser is the one
 * that claims them.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * An EAN-13 line of the music prefix 9790 read as ISMN.
 */
class IsmnParser extends Ean13Parser {
    @Override
    public BaseParser copy() {
        return new IsmnParser();
    }

    @Override
    protected SingleDecodeType resolve(String digits, BaseDecodeType types) {
        // A null here makes the inherited decode return null before the checksum is checked,
        // leaving the line to the other EAN-13 parsers.
        return digits.startsWith("9790") && types.containsAny(DecodeType.ISMN) ? DecodeType.ISMN : null;
    }
}
