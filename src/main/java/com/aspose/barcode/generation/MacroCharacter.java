package com.aspose.barcode.generation;

/**
 * The DataMatrix macro characters: 05 and 06 stand for the ISO/IEC 15434 header and trailer.
 */
public enum MacroCharacter {
    /**
     * NONE puts neither the 05 nor the 06 macro into the symbol.
     */
    NONE,
    MACRO_05,
    MACRO_06
}
