package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Swiss Post parcel: a Code 128 symbol of the 18 digits of a parcel number, which begins with 98.
 */
class SwissPostParcelParser extends BaseTranslator {
    @Override
    public PatternBuilder decode(Integer[] codes, BaseDecodeType decodeTypes, DecodeContext context) {
        PatternBuilder builder = super.decode(codes, decodeTypes, context);
        // Only 18 digits beginning with 98 qualify. Any other Code 128 text gives null here.
        if (null == builder || !builder.text.matches("98[0-9]{16}"))
            return null;
        // The plain Code 128 result is kept and only its type is changed.
        builder.decodeType = DecodeType.SWISS_POST_PARCEL;
        return builder;
    }

    @Override
    public BaseParser copy() {
        return new SwissPostParcelParser();
    }
}
