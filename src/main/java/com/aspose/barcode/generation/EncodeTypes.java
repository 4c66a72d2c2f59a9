/*
 * Declares one shared BaseEncodeType per supported symbology, each pairing a short index with a
 * display name. BaseEncodeType equality and hash code use only the index, so these constants
 * compare and hash by it, and toString returns the name. The indices are not contiguous: they jump
 * from 1 to 6, from 9 to 14 and from 28 to 40.
 */
package com.aspose.barcode.generation;

/**
 * The barcode types that can be generated.
 */
public final class EncodeTypes {
    /**
     * Private constructor, so the class is never instantiated and only holds constants.
     */
    private EncodeTypes() {
    }

    /**
     * Each index must stay unique: two constants sharing one would be equal and would collide as
     * map keys. A new constant needs an index not already taken.
     */
    public static final BaseEncodeType CODE_39_STANDARD = new BaseEncodeType((short) 1, "Code39Standard");
    public static final BaseEncodeType CODE_128 = new BaseEncodeType((short) 6, "Code128");
    public static final BaseEncodeType EAN_8 = new BaseEncodeType((short) 7, "EAN8");
    public static final BaseEncodeType EAN_13 = new BaseEncodeType((short) 8, "EAN13");
    public static final BaseEncodeType EAN_14 = new BaseEncodeType((short) 9, "EAN14");
    public static final BaseEncodeType INTERLEAVED_2_OF_5 = new BaseEncodeType((short) 14, "Interleaved2of5");
    public static final BaseEncodeType MSI = new BaseEncodeType((short) 15, "MSI");
    public static final BaseEncodeType MATRIX_2_OF_5 = new BaseEncodeType((short) 16, "Matrix2of5");
    public static final BaseEncodeType DATA_LOGIC_2_OF_5 = new BaseEncodeType((short) 17, "DataLogic2of5");
    public static final BaseEncodeType ITF_14 = new BaseEncodeType((short) 18, "ITF14");
    public static final BaseEncodeType ITF_6 = new BaseEncodeType((short) 19, "ITF6");
    public static final BaseEncodeType OPC = new BaseEncodeType((short) 20, "OPC");
    public static final BaseEncodeType ISBN = new BaseEncodeType((short) 21, "ISBN");
    public static final BaseEncodeType ISMN = new BaseEncodeType((short) 22, "ISMN");
    public static final BaseEncodeType ISSN = new BaseEncodeType((short) 23, "ISSN");
    /**
     * GS1 variants have their own indices, so GS_1_CODE_128 is not equal to CODE_128.
     */
    public static final BaseEncodeType GS_1_CODE_128 = new BaseEncodeType((short) 24, "GS1Code128");
    public static final BaseEncodeType CODABLOCK_F = new BaseEncodeType((short) 25, "CodablockF");
    public static final BaseEncodeType GS_1_CODABLOCK_F = new BaseEncodeType((short) 26, "GS1CodablockF");
    public static final BaseEncodeType DATABAR_EXPANDED = new BaseEncodeType((short) 27, "DatabarExpanded");
    public static final BaseEncodeType MAILMARK = new BaseEncodeType((short) 28, "Mailmark");
    public static final BaseEncodeType DATA_MATRIX = new BaseEncodeType((short) 40, "DataMatrix");
    public static final BaseEncodeType GS_1_DATA_MATRIX = new BaseEncodeType((short) 41, "GS1DataMatrix");
    public static final BaseEncodeType QR = new BaseEncodeType((short) 42, "QR");
    public static final BaseEncodeType GS_1_QR = new BaseEncodeType((short) 43, "GS1QR");
    public static final BaseEncodeType PDF_417 = new BaseEncodeType((short) 44, "Pdf417");
    public static final BaseEncodeType MACRO_PDF_417 = new BaseEncodeType((short) 45, "MacroPdf417");
    public static final BaseEncodeType MAXI_CODE = new BaseEncodeType((short) 46, "MaxiCode");
    public static final BaseEncodeType AZTEC = new BaseEncodeType((short) 47, "Aztec");
}
