package com.aspose.barcode.generation;

/**
 * The error correction levels of PDF417: level n adds 2^(n+1) codewords.
 */
public enum Pdf417ErrorLevel {
    /**
     * ordinal() equals n: LEVEL_0 adds 2 codewords, the default LEVEL_2 adds 8, LEVEL_8 adds 512.
     */
    LEVEL_0,
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4,
    LEVEL_5,
    LEVEL_6,
    LEVEL_7,
    LEVEL_8
}
