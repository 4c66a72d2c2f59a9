package com.aspose.barcode;

/**
 * The exception thrown for a state that should not occur.
 */
public class PleaseReportException extends RuntimeException {
    /**
     * Extends RuntimeException directly, so a BarCodeException handler does not catch it.
     */
    public PleaseReportException(String message) {
        super(message);
    }
}
