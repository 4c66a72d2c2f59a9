package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * An EAN-13 line of the book prefixes 978 and 979 (but 9790, the music prefix) read as ISBN.
 */
class IsbnParser extends Ean13Parser {
    @Override
    public BaseParser copy() {
        return new IsbnParser();
    }

    @Override
    protected SingleDecodeType resolve(String digits, BaseDecodeType types) {
        // 979 counts as a book prefix only when no 0 follows it; 9790 belongs to IsmnParser.
        boolean book = digits.startsWith("978") || (digits.startsWith("979") && !digits.startsWith("9790"));
        return book && types.containsAny(DecodeType.ISBN) ? DecodeType.ISBN : null;
    }
}
