/*
 * Hashes a float by its IEEE bits; every NaN hashes alike.
 */
package com.aspose.barcode.internal.system;

public final class SingleUtil {
    private SingleUtil() {
    }

    public static int getHashCode(float value) {
        return Float.floatToIntBits(value);
    }
}
