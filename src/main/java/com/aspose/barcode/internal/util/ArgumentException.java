package com.aspose.barcode.internal.util;

/**
 * The exception thrown when an argument is not valid.
 */
public class ArgumentException extends IllegalArgumentException {
    /**
     * Unchecked; handlers for IllegalArgumentException also catch this.
     */
    public ArgumentException(String message) {
        super(message);
    }
}
