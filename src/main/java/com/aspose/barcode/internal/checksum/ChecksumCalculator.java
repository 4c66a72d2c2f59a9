package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;

/**
 * Check digits of the digit symbologies, for the encoders (by encode type) and the readers (by
 * decode type).
 */
public class ChecksumCalculator {
    /**
     * The check digit for the data of the type, or null when the type has no checksum here.
     */
    public ChecksumResult calculate(BaseEncodeType type, String data) {
        // The data must be digits only; a non-digit is not rejected here and adds its char code
        // minus '0'.
        if (type.equals(EncodeTypes.MSI) || type.equals(EncodeTypes.OPC)) {
            return new ChecksumResult(String.valueOf(luhn(data)));
        }
        // The data comes without its check digit; the result is the digit to append.
        if (type.equals(EncodeTypes.INTERLEAVED_2_OF_5) || type.equals(EncodeTypes.ITF_14)
                || type.equals(EncodeTypes.ITF_6)
                || type.equals(EncodeTypes.MATRIX_2_OF_5) || type.equals(EncodeTypes.EAN_13)
                || type.equals(EncodeTypes.EAN_14) || type.equals(EncodeTypes.EAN_8)
                || type.equals(EncodeTypes.ISBN) || type.equals(EncodeTypes.ISMN)
                || type.equals(EncodeTypes.ISSN)) {
            return new ChecksumResult(String.valueOf(mod10Weighted(data)));
        }
        return null;
    }

    /**
     * Whether the type's symbol can't be drawn without its check digit (the EAN family).
     */
    public static boolean isChecksumRequired(BaseEncodeType type) {
        return type.equals(EncodeTypes.EAN_13) || type.equals(EncodeTypes.EAN_8) || type.equals(EncodeTypes.ISBN)
                || type.equals(EncodeTypes.ISMN) || type.equals(EncodeTypes.ISSN);
    }

    /**
     * The check digits of the data of a read type, or null when the type has no rule here or the
     * data does not fit it.
     */
    public ChecksumResult calculate(SingleDecodeType type, String data) {
        // Null both for a type without a rule and, from computeChecksum, for data the rule does
        // not cover.
        ChecksumGenerator generator = createGenerator(type, data);
        if (generator == null) {
            return null;
        }
        String checksum = generator.computeChecksum();
        return checksum == null ? null : new ChecksumResult(checksum);
    }

    /**
     * The generator of the check digits of a read type, or null for a type without a rule here.
     */
    public ChecksumGenerator createGenerator(SingleDecodeType type, String data) {
        if (DecodeType.MSI.equals(type)) {
            return new ChecksumGenerator.Digits(data, false);
        }
        if (DecodeType.MATRIX_2_OF_5.equals(type)) {
            return new ChecksumGenerator.Digits(data, true);
        }
        // UPCA shares the weighted modulo 10 with the EAN family here.
        if (DecodeType.EAN_13.equals(type) || DecodeType.EAN_8.equals(type) || DecodeType.UPCA.equals(type)
                || DecodeType.ISBN.equals(type) || DecodeType.ISMN.equals(type) || DecodeType.ISSN.equals(type)) {
            return new ChecksumGenerator.Digits(data, true);
        }
        if (DecodeType.CODE_11.equals(type)) {
            return new ChecksumGenerator.Code11Modulo11(data);
        }
        return null;
    }

    /**
     * GS1 modulo 10: from the right, digits weigh 3, 1, 3, ...; the check digit brings the sum to
     * a multiple of ten.
     */
    public static int mod10Weighted(String data) {
        // E.g. "9638507": 7*3 + 0 + 5*3 + 8 + 3*3 + 6 + 9*3 = 86, so the check digit is 4.
        int sum = 0;
        int weight = 3;
        for (int i = data.length() - 1; i >= 0; i--) {
            sum += (data.charAt(i) - '0') * weight;
            // 4 - weight swaps 3 and 1.
            weight = 4 - weight;
        }
        // The outer % 10 turns 10 into 0 when the sum is already a multiple of ten.
        return (10 - sum % 10) % 10;
    }

    /**
     * Modulo 10 (Luhn), as MSI and OPC use it: from the right, every other digit is doubled and the digits
     * of the products summed.
     */
    static int luhn(String data) {
        int sum = 0;
        // The rightmost data digit is doubled first, as the check digit will stand to its right.
        // E.g. "7992739871" sums to 67, giving 3.
        boolean dbl = true;
        for (int i = data.length() - 1; i >= 0; i--) {
            int d = data.charAt(i) - '0';
            if (dbl) {
                d *= 2;
                if (d > 9) {
                    // Taking 9 off equals summing the digits of a product 10 to 18, e.g. 14 gives
                    // 5.
                    d -= 9;
                }
            }
            sum += d;
            dbl = !dbl;
        }
        return (10 - sum % 10) % 10;
    }
}
