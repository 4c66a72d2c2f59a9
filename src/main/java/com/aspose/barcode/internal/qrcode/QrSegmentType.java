package com.aspose.barcode.internal.qrcode;

/**
 * Values are fixed numbers independent of declaration order.
 */
enum QrSegmentType
{
    Data(0),
    EciHeader(1),
    FNC1_FirstPos(2),
    FNC1_SecondPos(3),
    UtfWithBomHeader(4),
    EciTerminator(5),
    EciData(6),
    StructuredAppendHeader(7);
	
	private final int value;
	
	/**
     * @return array of values
     */
    public static QrSegmentType[] getAll() {
        return values().clone();
    }

    /**
     * provide enum
     * @param name of the enum
     * @return enum
     */
    public static QrSegmentType fromName(String name) {
        return Enum.valueOf(QrSegmentType.class, name);
    }

    /** Constructs value */
    QrSegmentType(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }
}
