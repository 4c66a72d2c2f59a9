package com.aspose.barcode.generation;

/**
 * Whether a QR or a Micro QR symbol is made.
 */
public enum QREncodeType {
    /**
     * QrParameters defaults to FORCE_QR, not AUTO.
     */
    AUTO,
    FORCE_QR,
    FORCE_MICRO_QR
}
