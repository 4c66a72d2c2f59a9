package com.aspose.barcode.internal.util;

/**
 * Creates new instances of one type.
 */
public interface ObjectFactory {
    /**
     * The return type is Object, so callers cast to the type they expect.
     */
    Object create();
}
