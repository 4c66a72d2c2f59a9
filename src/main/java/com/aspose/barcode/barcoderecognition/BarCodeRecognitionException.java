package com.aspose.barcode.barcoderecognition;

/**
 * The exception thrown when a barcode can't be recognized.
 */
public class BarCodeRecognitionException extends RuntimeException {
    public BarCodeRecognitionException(String message) {
        super(message);
    }
}
