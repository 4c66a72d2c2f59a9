/*
 * Reads an EAN-13 line as ISSN through Ean13Parser's digit reading and checksum, overriding only
 * the type choice; Ean13Parser steps aside for 977 lines when ISSN is asked.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * An EAN-13 line of the serial prefix 977 read as ISSN.
 */
class IssnParser extends Ean13Parser {
    @Override
    public BaseParser copy() {
        return new IssnParser();
    }

    @Override
    protected SingleDecodeType resolve(String digits, BaseDecodeType types) {
        // Any other prefix, or ISSN not asked, gives null, so decode returns null without building
        // a result.
        return digits.startsWith("977") && types.containsAny(DecodeType.ISSN) ? DecodeType.ISSN : null;
    }
}
