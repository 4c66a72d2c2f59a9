package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.util.ArgumentException;

/**
 * The exception thrown when a required argument is null; the message names the argument.
 */
public class ArgumentNullException extends ArgumentException {
    /**
     * paramName goes into the message as given; a null one shows as "null".
     */
    public ArgumentNullException(String paramName) {
        super("Value cannot be null. Parameter name: " + paramName);
    }
}
