package com.aspose.barcode;

/**
 * The exception thrown when a barcode can't be generated or a codetext can't be processed.
 */
public class BarCodeException extends RuntimeException {
    /**
     * Unchecked, so generation and parsing methods throw it without declaring it.
     */
    public BarCodeException() {
        super();
    }

    public BarCodeException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause, so its stack trace is kept.
     */
    public BarCodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
