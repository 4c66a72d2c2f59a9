package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader family that BaseReader.createRecognizers gathers; its readers are not in the build yet,
 * so it gives none.
 */
class DataBarProcessor {
    public static List<BaseReader> createReaders(BaseDecodeType types, DecodeContext context, DecodeHints settings) {
        return new ArrayList<BaseReader>();
    }
}
