package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.BaseEncodeType;

/**
 * A complex codetext: structured fields that make one barcode's codetext.
 */
public interface IComplexCodetext {
    /**
     * Returns the codetext built from the fields.
     */
    String getConstructedCodetext();

    /**
     * Fills the fields from a codetext.
     */
    void initFromString(String constructedCodetext);

    /**
     * Returns the barcode type that carries the codetext.
     */
    BaseEncodeType getBarcodeType();
}
