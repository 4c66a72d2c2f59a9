package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * Reads the eleven codes of an EAN-13 line (five left digits, the centre, five right digits)
 * into its thirteen digits: the first digit is the parity pattern of the six left digits. Gives
 * EAN_13 when asked, unless a more particular type that was asked fits the digits (ISBN, ISMN,
 * ISSN, UPC-A), whose parsers read those.
 */
class Ean13Parser extends BaseParser {
    // Even-parity (set B) positions among the six left digits for first digits 0 to 9.
    private static final int[] PARITY = { 0x00, 0x0b, 0x0d, 0x0e, 0x13, 0x19, 0x1c, 0x15, 0x16, 0x1a };

    @Override
    public BaseParser copy() {
        return new Ean13Parser();
    }

    /**
     * The thirteen digits of the codes, or null when they are not an EAN-13 line.
     */
    protected static String toDigits(Integer[] codes) {
        // Five left digit codes, the centre (last left and first right digit) and five right digit
        // codes: 11 codes give 12 digits, and the parity gives the 13th.
        if (codes.length != 11)
            return null;
        int[] left = new int[6];
        int[] right = new int[6];
        for (int i = 0; i < 5; i++) {
            left[i] = codes[i] % 10000;
            right[i + 1] = codes[i + 6] % 10000;
        }
        // The centre value is left code * 100 + right digit, so 1207 splits into left code 12 and
        // right digit 7.
        left[5] = codes[5] % 10000 / 100;
        right[0] = codes[5] % 10000 % 100;
        int parity = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Left codes run 0 to 19 (set A or set B) and right ones 0 to 9; any other value is
            // not a digit.
            if (20 <= left[i] || 10 <= right[i])
                return null;
            // A set B digit at left position i sets bit 5 - i, so the first left digit is the top
            // bit of six.
            if (10 <= left[i])
                parity |= 1 << (5 - i);
            digits.append((char) ('0' + left[i] % 10));
        }
        for (int i = 0; i < 6; i++)
            digits.append((char) ('0' + right[i]));
        for (int first = 0; first < 10; first++)
            if (PARITY[first] == parity)
                return (char) ('0' + first) + digits.toString();
        // No first digit has this parity pattern, so this is not an EAN-13 line.
        return null;
    }

    /**
     * Whether the codes are an EAN-13 line with a right check digit.
     */
    public boolean isValid(Integer[] codes) {
        String digits = toDigits(codes);
        return digits != null && validateChecksum(digits, DecodeType.EAN_13, 1) != null;
    }

    /**
     * The type of the digits among the asked ones, or null.
     */
    protected SingleDecodeType resolve(String digits, BaseDecodeType types) {
        // Leaves a line to the more particular parser when that type was asked and the prefix
        // fits. 9790 also starts with 979, so either ISMN or ISBN being asked skips it.
        if ((types.containsAny(DecodeType.ISMN) && digits.startsWith("9790"))
                || (types.containsAny(DecodeType.ISBN) && (digits.startsWith("978") || digits.startsWith("979")))
                || (types.containsAny(DecodeType.ISSN) && digits.startsWith("977"))
                || (types.containsAny(DecodeType.UPCA) && digits.startsWith("0")))
            return null;
        return types.containsAny(DecodeType.EAN_13) ? DecodeType.EAN_13 : null;
    }

    /**
     * The text of the line; null when the check digit is wrong or the type was not asked.
     */
    protected String toText(String digits) {
        return digits;
    }

    @Override
    public PatternBuilder decode(Integer[] codes, BaseDecodeType types, DecodeContext context) {
        String digits = toDigits(codes);
        if (digits == null)
            return null;
        SingleDecodeType type = resolve(digits, types);
        if (type == null)
            return null;
        DecodedText checked = validateChecksum(digits, type, 1);
        if (checked == null)
            return null;
        PatternBuilder pb = new PatternBuilder(type, codes);
        pb.text = toText(digits);
        pb.checksum = checked.checkDigit;
        pb.verificationLevel = 2;
        return pb;
    }
}
