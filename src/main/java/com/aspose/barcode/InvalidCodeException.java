package com.aspose.barcode;

/**
 * The exception thrown when a codetext holds data that the symbology can't encode.
 */
public class InvalidCodeException extends BarCodeException {
    /**
     * A BarCodeException subclass, so handlers catching BarCodeException also catch this.
     */
    public InvalidCodeException(String message) {
        super(message);
    }
}
