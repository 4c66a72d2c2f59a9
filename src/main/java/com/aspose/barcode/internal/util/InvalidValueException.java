package com.aspose.barcode.internal.util;

import com.aspose.barcode.BarCodeException;

/**
 * A value that the asked encoding can't hold.
 */
public class InvalidValueException extends BarCodeException {
    /**
     * This is a BarCodeException, so handlers catching that type see it too.
     */
    public InvalidValueException(String message) {
        super(message);
    }
}
