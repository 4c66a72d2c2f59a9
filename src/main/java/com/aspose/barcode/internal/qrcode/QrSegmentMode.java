/*
 * Lists the QR segment encoding modes, each with a numeric rank. QrSegment.merge keeps the mode
 * with the larger rank, so declaration values matter.
 */
package com.aspose.barcode.internal.qrcode;

enum QrSegmentMode {
    None(0),
	Numeric(1),
	AlphaNumeric(2),
	Bytes(3),
	Kanji(4);

    private int value;

    /**
     * @return array of values
     */
    public static QrSegmentMode[] getAll() {
        return values().clone();
    }

    /**
     * provide enum
     * @param name of the enum
     * @return enum
     */
    public static QrSegmentMode fromName(String name) {
        return Enum.valueOf(QrSegmentMode.class, name);
    }

    /** Constructs value */
    QrSegmentMode(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans all modes linearly and throws for any value outside 0 to 4.
     */
    public static QrSegmentMode fromValue(int val) {
        for (QrSegmentMode mode : getAll()) {
            if (val == mode.getValue()) {
                return mode;
            }
        }

        throw new IllegalArgumentException();
    }
}
