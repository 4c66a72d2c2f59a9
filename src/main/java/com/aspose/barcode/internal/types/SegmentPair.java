package com.aspose.barcode.internal.types;

/**
 * Base of the small value types that copy themselves.
 */
public abstract class SegmentPair implements Cloneable {
}
