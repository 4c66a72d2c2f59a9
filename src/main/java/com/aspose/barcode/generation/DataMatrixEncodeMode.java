package com.aspose.barcode.generation;

/**
 * The encoding modes of DataMatrix.
 */
public enum DataMatrixEncodeMode {
    /**
     * AUTO is the default in DataMatrixParameters.
     */
    AUTO,
    ASCII,
    FULL,
    CUSTOM,
    C40,
    TEXT,
    EDIFACT,
    ANSIX12,
    EXTENDED_CODETEXT
}
