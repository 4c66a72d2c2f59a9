package com.aspose.barcode.generation;

/**
 * Whether a checksum is added: DEFAULT adds it where the symbology requires one.
 */
public enum EnableChecksum {
    DEFAULT,
    YES,
    NO
}
