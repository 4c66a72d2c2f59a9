package com.aspose.barcode.generation;

/**
 * How the QR codetext is turned into bytes.
 */
public enum QREncodeMode {
    AUTO,
    BYTES,
    UTF_8_BOM,
    UTF_16_BEBOM,
    /**
     * The ECI number for this mode comes from QrParameters.getQrECIEncoding().
     */
    ECI_ENCODING,
    EXTENDED_CODETEXT
}
