package com.aspose.barcode.generation;

/**
 * The error checking of DataMatrix; only ECC 200 is made.
 */
public enum DataMatrixEccType {
    /**
     * ECC_200 is the default in DataMatrixParameters.
     */
    ECC_AUTO,
    ECC_200
}
