package com.aspose.barcode.internal.gtin;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.gs1.Gs1CheckDigit;

/**
 * Turns the 13 item digits of a GS1 DataBar symbol into the GTIN text with AI (01) and its check
 * digit.
 */
public class GtinDecoder {
    /**
     * Null when digits are not 13 decimal digits.
     */
    public DecodedText decode(SingleDecodeType type, String digits) {
        // A null or a wrong length gives null before any digit is scanned.
        if (digits == null || digits.length() != 13)
            return null;
        for (int i = 0; i < digits.length(); i++) {
            if (digits.charAt(i) < '0' || '9' < digits.charAt(i))
                return null;
        }
        // 13 digits plus the check digit make the 14-digit GTIN, so the text is 18 chars with
        // "(01)".
        return new DecodedText("(01)" + digits + new Gs1CheckDigit(digits).calculate());
    }
}
