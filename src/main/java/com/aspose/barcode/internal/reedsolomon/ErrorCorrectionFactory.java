package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.errorcorrection.GaloisField;

/**
 * The prime fields of the Reed-Solomon codes, for the PDF417 encoder and the readers.
 */
public class ErrorCorrectionFactory {
    private ErrorCorrectionFactory() {
    }

    /**
     * GF(929) with generator 3, the field of the PDF417 and MicroPDF417 codes.
     */
    public static GaloisField createPdf417Field() {
        // 929 is prime, so arithmetic mod 929 forms a field. Each call builds a new field object.
        return new GaloisField(929, 3);
    }
}
