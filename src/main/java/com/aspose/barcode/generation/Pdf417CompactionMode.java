package com.aspose.barcode.generation;

/**
 * The data compaction modes of PDF417.
 */
public enum Pdf417CompactionMode {
    /**
     * AUTO is the default in Pdf417Parameters.
     */
    AUTO,
    TEXT,
    NUMERIC,
    BINARY
}
