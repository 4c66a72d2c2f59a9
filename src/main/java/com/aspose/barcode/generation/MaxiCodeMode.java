package com.aspose.barcode.generation;

/**
 * The modes of MaxiCode: 2 and 3 carry a structured carrier message (numeric or alphanumeric
 * postcode, country code and service class) in the primary message, 4 is standard symbol, 5 full
 * error correction and 6 reader programming.
 */
public enum MaxiCodeMode {
    /**
     * ordinal() is the mode number minus 2, so go by the name and never treat the ordinal as the
     * mode.
     */
    MODE_2,
    MODE_3,
    MODE_4,
    MODE_5,
    MODE_6
}
