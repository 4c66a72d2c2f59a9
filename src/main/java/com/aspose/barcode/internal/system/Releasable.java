package com.aspose.barcode.internal.system;

/**
 * Something that holds resources until released.
 */
public interface Releasable {
    /**
     * What a second call does is left to each implementation.
     */
    void release();
}
