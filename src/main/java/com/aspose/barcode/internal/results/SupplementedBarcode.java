package com.aspose.barcode.internal.results;

/**
 * A barcode with a supplement symbol beside it, whose text is appended to the main text.
 */
public class SupplementedBarcode extends DecodedBarcode {
    /**
     * The supplement stays empty, not null, when none was read.
     */
    public String supplement = "";
}
