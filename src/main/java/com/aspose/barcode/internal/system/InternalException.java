package com.aspose.barcode.internal.system;

/**
 * Thrown when the library reaches a state its own code should never produce.
 */
public class InternalException extends RuntimeException {
    /**
     * Unchecked, so callers need not declare it.
     */
    public InternalException(String message) {
        super(message);
    }
}
