package com.aspose.barcode.internal.io;

/**
 * A sequence of bytes.
 */
public abstract class Stream {
}
