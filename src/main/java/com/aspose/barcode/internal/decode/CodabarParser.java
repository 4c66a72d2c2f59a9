/*
 * Turns a Codabar code sequence into text by decoding the codes between the first and last
 * entries, which are left out, and returns null when that gives no text.
 */
package com.aspose.barcode.internal.decode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.ArrayUtil;

class CodabarParser extends BaseParser {
    @Override
    public BaseParser copy() {
        return new CodabarParser();
    }

    @Override
    public PatternBuilder decode(Integer[] codeResults, BaseDecodeType decodeType, DecodeContext context) {
        PatternBuilder pb = new PatternBuilder(DecodeType.CODABAR, codeResults);
        // With fewer than three codes nothing lies between the first and last code, so there is
        // nothing to decode and the builder made above is dropped.
        if (codeResults.length < 3) return null;
        String barcodeText = CodeUtil.rangeToText(codeResults, 1, codeResults.length - 2);

        if (ArrayUtil.isNullOrEmpty(barcodeText))
            return null;

        pb.text = barcodeText;
        return pb;
    }
}
