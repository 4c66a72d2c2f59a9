package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Australia Post parcel: a GS1-128 symbol whose first element is (421), the ship-to postal code
 * with the country code 036 (Australia) before it.
 */
class AustralianPostParcelParser extends Gs1Parser {
    @Override
    protected PatternBuilder accept(PatternBuilder builder, String text) {
        // Requires the bracketed (421) AI followed by 036. Any other GS1-128 text returns null
        // without being read.
        if (!text.startsWith("(421)036"))
            return null;
        return read(builder, text, DecodeType.AUSTRALIAN_POSTE_PARCEL);
    }

    @Override
    public BaseParser copy() {
        // Returns a new instance; the class has no fields to carry over.
        return new AustralianPostParcelParser();
    }
}
