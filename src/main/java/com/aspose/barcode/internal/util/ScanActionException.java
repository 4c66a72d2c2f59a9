package com.aspose.barcode.internal.util;

/**
 * A scan was asked for an action it does not know.
 */
public class ScanActionException extends RuntimeException {
    /**
     * Not a BarCodeException, so handlers that catch only that type let it through.
     */
    public ScanActionException(String message) {
        super(message);
    }
}
