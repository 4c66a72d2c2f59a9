package com.aspose.barcode.internal.readers;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Which decode types the readers of this package read.
 */
public class BarcodeTypeSupport {
    /**
     * True whenever MicroPDF417 is among the types, whatever other types the type also holds.
     */
    public static boolean isMicroPdf(BaseDecodeType type) {
        return type.containsAny(DecodeType.MICRO_PDF_417);
    }
}
