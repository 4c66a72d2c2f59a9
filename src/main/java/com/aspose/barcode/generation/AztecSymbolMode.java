package com.aspose.barcode.generation;

/**
 * The Aztec symbol forms.
 */
public enum AztecSymbolMode {
    /**
     * AUTO is first, so ordinal 0 is the automatic choice.
     */
    AUTO,
    COMPACT,
    FULL_RANGE,
    RUNE
}
