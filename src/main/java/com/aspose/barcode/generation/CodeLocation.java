package com.aspose.barcode.generation;

/**
 * Where the codetext is drawn: below or above the bars, or not at all.
 */
public enum CodeLocation {
    /**
     * BELOW is the default in CodetextParameters.
     */
    BELOW,
    ABOVE,
    NONE
}
