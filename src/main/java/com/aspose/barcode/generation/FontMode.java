package com.aspose.barcode.generation;

/**
 * AUTO sizes the codetext font from the X-dimension; MANUAL uses the font as set.
 */
public enum FontMode {
    /**
     * AUTO is the default in CodetextParameters.
     */
    AUTO,
    MANUAL
}
