package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * Check digits of the symbologies that carry them, for the readers.
 */
public class ChecksumCalculator {
    /**
     * The generator of the type's check digits for text, or null for a type without a rule here.
     */
    public ChecksumGenerator createGenerator(SingleDecodeType decodeType, String text) {
        if (DecodeType.MSI.equals(decodeType)) {
            return new ChecksumGenerator.MsiModulo10(text);
        }
        if (DecodeType.MATRIX_2_OF_5.equals(decodeType)) {
            return new ChecksumGenerator.Modulo10Weighted31(text);
        }
        if (DecodeType.CODE_11.equals(decodeType)) {
            return new ChecksumGenerator.Code11Modulo11(text);
        }
        return null;
    }

    /**
     * The check digits of text, or null when the type has no rule here or the text does not fit it.
     */
    public ChecksumReport calculate(SingleDecodeType decodeType, String text) {
        ChecksumGenerator generator = createGenerator(decodeType, text);
        if (generator == null) {
            return null;
        }
        String checksum = generator.computeChecksum();
        return checksum == null ? null : new ChecksumReport(checksum);
    }
}
