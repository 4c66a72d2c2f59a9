package com.aspose.barcode.complexbarcode;

/**
 * The TYPE_ names are shown as they stand. The comments give each type's symbol size and its
 * customer content limit, which validate enforces.
 */
public enum Mailmark2DType {
    /**
     * Automatically selects the data matrix type from the length of the customer content.
     */
    AUTO,
    /**
     * 24x24 data matrix, the maximum length of customer content is 6.
     */
    TYPE_7,
    /**
     * 32x32 data matrix, the maximum length of customer content is 45.
     */
    TYPE_9,
    /**
     * 16x48 data matrix, the maximum length of customer content is 25.
     */
    TYPE_29
}
