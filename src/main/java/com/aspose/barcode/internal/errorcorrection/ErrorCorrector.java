package com.aspose.barcode.internal.errorcorrection;

/**
 * Corrects a block of codewords whose last ecCount codewords are its error correction.
 */
public interface ErrorCorrector {
    /**
     * Returns the corrected codewords, or null when the errors cannot be corrected.
     */
    int[] correct(int[] codewords, int ecCount);
}
