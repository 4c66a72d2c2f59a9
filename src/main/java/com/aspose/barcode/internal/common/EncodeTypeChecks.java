/*
 * Predicates that tell whether an encode type belongs to a symbology family, counting the plain,
 * GS1 and macro variants listed together.
 */
package com.aspose.barcode.internal.common;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;

/**
 * Static checks for groups of encode types.
 */
public class EncodeTypeChecks {

    /**
     * Each check calls equals on type, so a null argument throws NullPointerException.
     */
    public static boolean isPdf417(BaseEncodeType type) {
        return type.equals(EncodeTypes.MACRO_PDF_417) || type.equals(EncodeTypes.PDF_417);
    }
    public static boolean isAztec(BaseEncodeType type) {
        return type.equals(EncodeTypes.AZTEC);
    }
    public static boolean isQr(BaseEncodeType type) {
        return type.equals(EncodeTypes.QR) || type.equals(EncodeTypes.GS_1_QR);
    }
    public static boolean isDataMatrix(BaseEncodeType type) {
        return  type.equals(EncodeTypes.DATA_MATRIX)|| type.equals(EncodeTypes.GS_1_DATA_MATRIX);
    }
}
