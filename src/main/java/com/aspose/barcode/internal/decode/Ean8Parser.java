package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Reads the seven codes of an EAN-8 line (three left digits of odd parity, the centre, three
 * right digits) into its eight digits.
 */
class Ean8Parser extends BaseParser {
    @Override
    public BaseParser copy() {
        return new Ean8Parser();
    }

    /**
     * The eight digits of the codes, or null when they are not an EAN-8 line.
     */
    protected static String toDigits(Integer[] codes) {
        // Three left digit codes, the centre and three right digit codes: 7 codes give the 8
        // digits.
        if (codes.length != 7)
            return null;
        int[] values = new int[8];
        for (int i = 0; i < 3; i++) {
            values[i] = codes[i] % 10000;
            values[i + 5] = codes[i + 4] % 10000;
        }
        // The centre is left code * 100 + right digit; 305 gives digits 3 and 5.
        values[3] = codes[3] % 10000 / 100;
        values[4] = codes[3] % 10000 % 100;
        StringBuilder digits = new StringBuilder();
        for (int v : values) {
            // A value of 10 or more fails, so a set B code on the left (10 to 19) is refused:
            // EAN-8 left digits are odd parity only.
            if (10 <= v)
                return null;
            digits.append((char) ('0' + v));
        }
        return digits.toString();
    }

    /**
     * Whether the codes are an EAN-8 line with a right check digit.
     */
    public boolean isValid(Integer[] codes) {
        String digits = toDigits(codes);
        return digits != null && validateChecksum(digits, DecodeType.EAN_8, 1) != null;
    }

    @Override
    public PatternBuilder decode(Integer[] codes, BaseDecodeType types, DecodeContext context) {
        String digits = toDigits(codes);
        if (digits == null || !types.containsAny(DecodeType.EAN_8))
            return null;
        DecodedText checked = validateChecksum(digits, DecodeType.EAN_8, 1);
        if (checked == null)
            return null;
        PatternBuilder pb = new PatternBuilder(DecodeType.EAN_8, codes);
        pb.text = digits;
        pb.checksum = checked.checkDigit;
        pb.verificationLevel = 2;
        return pb;
    }
}
