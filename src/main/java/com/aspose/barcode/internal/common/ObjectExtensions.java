/*
 * Compares two references by identity rather than equals; two nulls compare equal.
 */
package com.aspose.barcode.internal.common;

/**
 * Helpers on objects.
 */
public final class ObjectExtensions {
    private ObjectExtensions() {
    }

    public static boolean referenceEquals(Object first, Object second) {
        return first == second;
    }
}
