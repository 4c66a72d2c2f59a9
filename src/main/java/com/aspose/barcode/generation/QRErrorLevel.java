package com.aspose.barcode.generation;

/**
 * The error correction levels of QR: L 7%, M 15%, Q 25%, H 30% of the codewords.
 */
public enum QRErrorLevel {
    /**
     * QrParameters defaults to LEVEL_L, the least correction.
     */
    LEVEL_L,
    LEVEL_M,
    LEVEL_Q,
    LEVEL_H
}
