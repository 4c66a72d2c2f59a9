/*
 * Tests whether two references name the same object, bypassing equals.
 */
package com.aspose.barcode.internal.system;

public final class ObjectHelper {
    private ObjectHelper() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }
}
