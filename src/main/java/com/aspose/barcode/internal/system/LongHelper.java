package com.aspose.barcode.internal.system;

/**
 * Helpers for long values.
 */
public final class LongHelper {
    private LongHelper() {
    }

    /**
     * The low 32 bits XORed with the high 32 bits.
     */
    public static int getHashCode(long value) {
        // Same as Long.hashCode: 1L << 32 gives 0 ^ 1 = 1.
        return (int) value ^ (int) (value >>> 32);
    }
}
