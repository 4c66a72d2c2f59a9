package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Reads the six digit codes of a UPC-E line into its eight digits: the parity pattern of the six
 * gives the number system (0 or 1) and the check digit, which must be that of the UPC-A number
 * the six digits stand for.
 */
class UpceParser extends BaseParser {
    // Even-parity positions of the six digits for check digits 0 to 9 in number system 0;
    // number system 1 has the other positions even.
    private static final int[] PARITY = { 0x38, 0x34, 0x32, 0x31, 0x2c, 0x26, 0x23, 0x2a, 0x29, 0x25 };

    @Override
    public BaseParser copy() {
        return new UpceParser();
    }

    /**
     * The eight digits of the codes, or null when they are not a UPC-E line with its right check
     * digit.
     */
    protected static String toDigits(Integer[] codes) {
        if (codes.length != 6)
            return null;
        int parity = 0;
        StringBuilder six = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Strips the kind offset (10000 for a start, 20000 for a stop), leaving the code 0 to
            // 19.
            int value = codes[i] % 10000;
            if (20 <= value)
                return null;
            if (10 <= value)
                parity |= 1 << (5 - i);
            six.append((char) ('0' + value % 10));
        }
        // Every check digit and number system whose parity pattern matches is tried. The first one
        // that passes the UPC-A checksum is returned.
        for (int check = 0; check < 10; check++) {
            for (int system = 0; system < 2; system++) {
                if ((system == 0 ? PARITY[check] : 0x3f ^ PARITY[check]) != parity)
                    continue;
                String upca = expand(system, six.toString());
                if (validateDigit(upca, check))
                    return "" + system + six + check;
            }
        }
        return null;
    }

    /** The eleven digits of the UPC-A number that the six digits of number system stand for. */
    protected static String expand(int system, String x) {
        char last = x.charAt(5);
        String body;
        // For example, system 0 with "122345" gives "0" + "12" + "2" + "0000" + "345" =
        // "01220000345".
        if (last <= '2')
            body = x.substring(0, 2) + last + "0000" + x.substring(2, 5);
        else if (last == '3')
            body = x.substring(0, 3) + "00000" + x.substring(3, 5);
        else if (last == '4')
            body = x.substring(0, 4) + "00000" + x.charAt(4);
        else
            body = x.substring(0, 5) + "0000" + last;
        return system + body;
    }

    private static boolean validateDigit(String upca, int check) {
        // Runs the UPC-A checksum over the eleven digits plus the candidate check digit; a
        // non-null result means the candidate is right.
        String computed = new UpceParser().validateDigits(upca + check);
        return computed != null;
    }

    private String validateDigits(String digits) {
        DecodedText checked = validateChecksum(digits, DecodeType.UPCA, 1);
        return checked == null ? null : checked.checkDigit;
    }

    @Override
    public PatternBuilder decode(Integer[] codes, BaseDecodeType types, DecodeContext context) {
        String digits = toDigits(codes);
        if (digits == null || !types.containsAny(DecodeType.UPCE))
            return null;
        PatternBuilder pb = new PatternBuilder(DecodeType.UPCE, codes);
        pb.text = digits;
        // The checksum is the eighth digit.
        pb.checksum = digits.substring(7);
        pb.verificationLevel = 2;
        return pb;
    }
}
