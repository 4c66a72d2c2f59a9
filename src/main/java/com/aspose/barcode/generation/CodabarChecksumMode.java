package com.aspose.barcode.generation;

/**
 * The Codabar check digit methods.
 */
public enum CodabarChecksumMode {
    /**
     * MOD_16 is the default in CodabarParameters.
     */
    MOD_10,
    MOD_16
}
