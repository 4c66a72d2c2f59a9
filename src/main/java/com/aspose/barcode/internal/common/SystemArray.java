package com.aspose.barcode.internal.common;

import java.lang.reflect.Array;

/**
 * An array of any element type, seen as an object.
 */
public final class SystemArray {
    private final Object array;

    private SystemArray(Object array) {
        this.array = array;
    }

    public static SystemArray fromObject(Object array) {
        return new SystemArray(array);
    }

    public static SystemArray wrap(Object array) {
        return fromObject(array);
    }

    /**
     * A shallow copy of the same element type; null stays null.
     */
    public Object copy() {
        if (array == null) {
            return null;
        }
        int length = Array.getLength(array);
        // Keeps the component type, so an int[] copies to an int[] and not an Object[]. Elements
        // are shared, not cloned.
        Object result = Array.newInstance(array.getClass().getComponentType(), length);
        System.arraycopy(array, 0, result, 0, length);
        return result;
    }
}
