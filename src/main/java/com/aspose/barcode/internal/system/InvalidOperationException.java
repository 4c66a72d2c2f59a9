package com.aspose.barcode.internal.system;

/**
 * The exception thrown when a call is not valid for the object's current state.
 */
public class InvalidOperationException extends IllegalStateException {
    /**
     * Unchecked; handlers for IllegalStateException also catch this.
     */
    public InvalidOperationException(String message) {
        super(message);
    }
}
