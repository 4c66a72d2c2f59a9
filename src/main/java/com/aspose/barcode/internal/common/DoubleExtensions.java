/*
 * Hashes a double from its bit pattern, so 0.0 and -0.0 hash differently.
 */
package com.aspose.barcode.internal.common;

/**
 * Helpers on double values.
 */
public final class DoubleExtensions {
    private DoubleExtensions() {
    }

    public static int getHashCode(double value) {
        return Double.hashCode(value);
    }
}
