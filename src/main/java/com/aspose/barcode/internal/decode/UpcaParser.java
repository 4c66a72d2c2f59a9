package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * An EAN-13 line whose left digits are all of odd parity (first digit 0) read as the twelve
 * digits of UPC-A.
 */
class UpcaParser extends Ean13Parser {
    @Override
    public BaseParser copy() {
        return new UpcaParser();
    }

    @Override
    public boolean isValid(Integer[] codes) {
        String digits = toDigits(codes);
        // A leading 0 is what makes an EAN-13 line a UPC-A symbol. The checksum is checked over
        // all thirteen digits.
        return digits != null && digits.startsWith("0") && validateChecksum(digits, DecodeType.UPCA, 1) != null;
    }

    @Override
    protected SingleDecodeType resolve(String digits, BaseDecodeType types) {
        return digits.startsWith("0") && types.containsAny(DecodeType.UPCA) ? DecodeType.UPCA : null;
    }

    @Override
    protected String toText(String digits) {
        // Drops the leading 0. For example, "0123456789012" becomes "123456789012".
        return digits.substring(1);
    }
}
